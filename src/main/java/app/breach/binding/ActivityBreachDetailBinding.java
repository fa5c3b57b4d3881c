/*
 * Gives the breach detail screen's layout a typed handle: the views are found once and passed into
 * the constructor, and four values are applied to those views by a subclass when they are set.
 * Callers set the activity, the breach, the selected tab and the unresolved count, and can read
 * them back through the getters. The subclass's click handling reads the activity field to close
 * the screen or to switch tabs.
 */
package app.breach.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telmevik.breach.activity.BreachDetailActivity;
import com.telmevik.middleware.widget.CheckableConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import app.breach.model.EmailEntity;

/**
 * Base binding for the breach detail screen. The generated subclass implements the setters, and
 * the m-prefixed fields hold the last value passed to each setter, which may be null.
 */
public abstract class ActivityBreachDetailBinding extends ViewDataBinding {

    public ActivityBreachDetailBinding(Object _bindingComponent, View _root,
            CheckableConstraintLayout resolvedToggle, CheckableConstraintLayout unresolvedToggle, MaterialToolbar toolbar, MaterialTextView emailText, MaterialTextView countView, View titleDivider, ViewPager2 resultPager) {
        // The 0 means no observable fields are tracked, so onFieldChange never has anything to
        // handle.
        super(_bindingComponent, _root, 0);
        this.resolvedToggle = resolvedToggle;
        this.unresolvedToggle = unresolvedToggle;
        this.toolbar = toolbar;
        this.emailText = emailText;
        this.countView = countView;
        this.titleDivider = titleDivider;
        this.resultPager = resultPager;
    }
    /**
     * The click handling reads this field when each click happens, not when the listeners are set,
     * so an activity set later still takes effect.
     */
    public BreachDetailActivity mActivity;
    public EmailEntity mBreach;
    /**
     * Null binds as false, which leaves the resolved toggle checked.
     */
    public Boolean mUnresolvedSelected;
    /**
     * Null binds as a count of 0, shown as "0" on the resolved background.
     */
    public Integer mUnresolvedCount;

    public final CheckableConstraintLayout resolvedToggle;
    public final CheckableConstraintLayout unresolvedToggle;
    public final MaterialToolbar toolbar;
    public final MaterialTextView emailText;
    public final MaterialTextView countView;
    public final View titleDivider;
    /**
     * Page 0 holds the unresolved results and page 1 the resolved ones, matching the toggle that
     * switches to each.
     */
    public final ViewPager2 resultPager;

    @Nullable
    public BreachDetailActivity getActivity() {
        return mActivity;
    }

    @Nullable
    public EmailEntity getBreach() {
        return mBreach;
    }

    @Nullable
    public Boolean getUnresolvedSelected() {
        return mUnresolvedSelected;
    }

    @Nullable
    public Integer getUnresolvedCount() {
        return mUnresolvedCount;
    }

    public abstract void setActivity(@Nullable BreachDetailActivity activity);

    public abstract void setBreach(@Nullable EmailEntity breach);

    public abstract void setUnboundVariable();

    public abstract void setUnresolvedSelected(@Nullable Boolean unresolvedSelected);

    public abstract void setUnresolvedCount(@Nullable Integer unresolvedCount);

}
