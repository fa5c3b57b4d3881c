/*
 * Declares the account screen's binding. Six views are fixed at construction, and five variables
 * (a display name, an expiry time, a click handler and two Boolean flags) are read through getters
 * and written through abstract setters that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.AccountActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityAccountBinding extends ViewDataBinding {
    public final FrameLayout bannerContainer;
    public final MaterialButton logoutButton;
    public final MaterialButton upgradeButton;
    public final ShapeableImageView copyButton;
    public final MaterialToolbar toolbar;
    public final TextView nameText;
    /**
     * All five variables are null until their setters run, and the getters simply return the
     * stored field.
     */
    public String mDisplayName;
    public String mExpiresTime;
    public AccountActivity.ClickHandler mViewModelHandler;
    /**
     * These are boxed Boolean, so a flag can be null as well as true or false, and callers must
     * allow for null before unboxing.
     */
    public Boolean mEmailLogin;
    public Boolean mPremium;

    public ActivityAccountBinding(Object _bindingComponent, View _root,
        FrameLayout bannerContainer, MaterialButton logoutButton, MaterialButton upgradeButton,
        ShapeableImageView copyButton, MaterialToolbar toolbar, TextView nameText) {
        super(_bindingComponent, _root, 0);
        this.bannerContainer = bannerContainer;
        this.logoutButton = logoutButton;
        this.upgradeButton = upgradeButton;
        this.copyButton = copyButton;
        this.toolbar = toolbar;
        this.nameText = nameText;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getExpiresTime() {
        return mExpiresTime;
    }

    /**
     * Returns the click handler under the name viewModel, the same name the abstract setter uses,
     * though the field is called mViewModelHandler.
     */
    public AccountActivity.ClickHandler getViewModel() {
        return mViewModelHandler;
    }

    public Boolean getEmailLogin() {
        return mEmailLogin;
    }

    public Boolean getPremium() {
        return mPremium;
    }

    public abstract void setDisplayName(String displayName);

    public abstract void setExpiresTime(String expiresTime);

    public abstract void setViewModel(AccountActivity.ClickHandler viewModel);

    public abstract void setPremium(Boolean premium);

    public abstract void setEmailLogin(Boolean emailLogin);
}
