package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.AccountActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views and variables of the account screen. Write the variables through the setters; assigning a
 * field alone schedules no rebind.
 */
public abstract class ActivityAccountBinding extends ViewDataBinding {
    public final FrameLayout bannerContainer;
    public final MaterialButton logoutButton;
    public final MaterialButton deleteButton;
    public final ShapeableImageView avatarView;
    public final MaterialToolbar toolbar;
    public final TextView emailText;
    public String mDisplayName;
    public String mAvatarUrl;
    public AccountActivity.ClickHandler mViewModelHandler;
    /**
     * Boxed Boolean, so these start as null and may hold null, true or false. Code reading them
     * must check for null before unboxing.
     */
    public Boolean mVipEnabled;
    public Boolean mNotificationsEnabled;

    public ActivityAccountBinding(Object _bindingComponent, View _root,
        FrameLayout bannerContainer, MaterialButton logoutButton, MaterialButton deleteButton,
        ShapeableImageView avatarView, MaterialToolbar toolbar, TextView emailText) {
        // 0 means no observed fields, so only the setters request updates.
        super(_bindingComponent, _root, 0);
        this.bannerContainer = bannerContainer;
        this.logoutButton = logoutButton;
        this.deleteButton = deleteButton;
        this.avatarView = avatarView;
        this.toolbar = toolbar;
        this.emailText = emailText;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public AccountActivity.ClickHandler getViewModel() {
        return mViewModelHandler;
    }

    public Boolean getVipEnabled() {
        return mVipEnabled;
    }

    public Boolean getNotificationsEnabled() {
        return mNotificationsEnabled;
    }

    public abstract void setDisplayName(String displayName);

    public abstract void setAvatarUrl(String avatarUrl);

    public abstract void setViewModel(AccountActivity.ClickHandler viewModel);

    public abstract void setVipEnabled(Boolean vipEnabled);

    public abstract void setNotificationsEnabled(Boolean notificationsEnabled);
}
