/*
 * Binds the breach detail screen: an address, a count badge, a pair of resolved and unresolved
 * toggles, a toolbar and a result pager. Each setter stores its value, sets its bit in mDirtyFlags
 * and calls requestRebind. executeBindings later takes and clears the flags under the lock, then
 * updates only the views whose bits were set. Clicks on the toggles and the toolbar come back
 * through BindingClickListener to onClick, which reads the activity at click time to finish it or
 * to switch the selection and pager page. The constructor's invalidateAll gives the first pass,
 * which fills every view and attaches the click listeners.
 */
package app.breach.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.TextBindingAdapter;
import app.callback.BindingClickListener;
import com.telmevik.breach.activity.BreachDetailActivity;
import com.telmevik.middleware.widget.CheckableConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;
import app.breach.model.EmailEntity;
import app.resources.DrawableLoader;

/**
 * Implements ClickCallback so that one onClick serves all three BindingClickListener instances,
 * told apart by the id each was built with.
 */
public final class ActivityBreachDetailBindingImpl extends ActivityBreachDetailBinding implements BindingClickListener.ClickCallback {

    /**
     * Lists the views mapBindings finds by id and the slot each goes in, 6 to 9; slot 0 is the
     * root and 1 to 5 are the tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.view_title, 7);
        sViewsWithIds.put(R.id.tv_unresolved, 8);
        sViewsWithIds.put(R.id.vp_result, 9);
    }
    // 0x1 unresolvedCount, 0x2 breach, 0x4 unresolvedSelected, 0x10 activity,
    // 0x20 rebind everything
    public long mDirtyFlags = -1L;
    /**
     * Built once in the constructor and attached only on a full rebind; each forwards to onClick
     * with its own source id.
     */
    @Nullable
    public final BindingClickListener mUnresolvedClickListener;
    @Nullable
    public final BindingClickListener mResolvedClickListener;
    @Nullable
    public final BindingClickListener mBackClickListener;

    /**
     * mapBindings walks the root into a 10-slot array, then the private constructor casts those
     * slots into the view fields.
     */
    public ActivityBreachDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // finds binding fields, sets variables, and sets the root view
    private ActivityBreachDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts depend on the slot order from mapBindings. Slot 5 is the resolved toggle
        // and slot 3 is the unresolved toggle.
        super(bindingComponent, root, (CheckableConstraintLayout) bindings[5], (CheckableConstraintLayout) bindings[3], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[4], (View) bindings[7], (ViewPager2) bindings[9]);
        // Clears the tags mapBindings used to find these views, now that they are held in fields.
        this.resolvedToggle.setTag(null);
        this.unresolvedToggle.setTag(null);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.toolbar.setTag(null);
        this.emailText.setTag(null);
        this.countView.setTag(null);
        View view = root;
        // Tags the root with this binding so that code holding only the view can get the binding
        // back.
        view.setTag(R.id.dataBinding, this);
        // The ids 1 to 3 are the sourceId values that onClick switches on: 1 is the toolbar, 2 the
        // unresolved toggle and 3 the resolved toggle.
        this.mUnresolvedClickListener = new BindingClickListener(this, 2);
        this.mResolvedClickListener = new BindingClickListener(this, 3);
        this.mBackClickListener = new BindingClickListener(this, 1);
        // Sets the full-rebind flag and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * No observable fields are watched, so no field change ever marks anything dirty.
     */
    @Override
    public final boolean onFieldChange(
        int localFieldId, @Nullable Object variable, int fieldId
    ) {
        return false;
    }

    /**
     * Store, set bit 0x1, notify, then requestRebind; views change only in the next
     * executeBindings, so several setters in a row share one pass.
     */
    @Override
    public final void setUnresolvedCount(@Nullable Integer unresolvedCount) {
        this.mUnresolvedCount = unresolvedCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    /**
     * Bit 0x10 is in no mask that executeBindings tests: the activity is read only when a click
     * arrives, so changing it updates no view.
     */
    @Override
    public final void setActivity(@Nullable BreachDetailActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Bit 0x2 drives only the address text.
     */
    @Override
    public final void setBreach(@Nullable EmailEntity breach) {
        this.mBreach = breach;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * Bit 0x4 drives both toggles' checked state together.
     */
    @Override
    public final void setUnresolvedSelected(@Nullable Boolean unresolvedSelected) {
        this.mUnresolvedSelected = unresolvedSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    /**
     * True from a setter or invalidateAll until the next executeBindings clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Assigns 0x20 rather than OR-ing it, since 0x20 is in every mask executeBindings tests and so
     * already covers the other bits.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Applies the changed variables to the views.
    @Override
    public final void executeBindings() {
        // Snapshot and clear under the lock, so a setter that runs during this pass sets a bit for
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        java.lang.Integer unresolvedCount = this.mUnresolvedCount;
        int count = 0;
        boolean noUnresolved = false;
        EmailEntity breach = this.mBreach;
        java.lang.Boolean unresolvedSelected = this.mUnresolvedSelected;
        java.lang.String breachAddress = null;
        java.lang.String countText = null;
        boolean unresolvedChecked = false;
        Drawable countBackground = null;
        boolean resolvedChecked = false;
        int countBackgroundId = 0;
        // 0x21 means the count changed or a full rebind. A null count is treated as 0. Example:
        // count 3 gives text "3" and the unresolved background; null or 0 gives "0" and the
        // resolved background.
        if ((dirtyFlags & 0x21L) != 0) {
            count = unresolvedCount == null ? 0 : unresolvedCount;
            noUnresolved = (count) == (0);
            if((dirtyFlags & 0x21L) != 0) {
                if(noUnresolved) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            countText = java.lang.String.valueOf(count);
            if(noUnresolved) {
                countBackgroundId = R.drawable.breach_bg_resolved;
            }
            else {
                countBackgroundId = R.drawable.breach_bg_unresolved;
            }
            // The drawable is loaded with the count view's own context.
            countBackground = DrawableLoader.getDrawable(this.countView.getContext(), countBackgroundId);
        }
        // With a null breach the address stays null and is still passed to setText below.
        if ((dirtyFlags & 0x22L) != 0) {
            if(breach != null) {
                breachAddress = breach.address;
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A null unresolvedSelected unboxes to false, so the resolved toggle ends up checked.
            unresolvedChecked = ViewDataBinding.safeUnbox(unresolvedSelected);
            resolvedChecked = !(unresolvedChecked);
        }
        // One toggle gets true and the other false, from the same unboxed value.
        if ((dirtyFlags & 0x24L) != 0) {
            this.resolvedToggle.setChecked(resolvedChecked);
            this.unresolvedToggle.setChecked(unresolvedChecked);
        }
        // Listeners are attached only on a full rebind; the fields are final, so they never need
        // to be set again.
        if ((dirtyFlags & 0x20L) != 0) {
            this.resolvedToggle.setOnClickListener(mResolvedClickListener);
            this.unresolvedToggle.setOnClickListener(mUnresolvedClickListener);
            this.toolbar.setNavigationOnClickListener(mBackClickListener);
        }
        // Each view write uses the same mask as the block that computed its value, so no value is
        // written without first being computed.
        if ((dirtyFlags & 0x22L) != 0) {
            TextBindingAdapter.setText(this.emailText, breachAddress);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.countView.setBackground(countBackground);
            TextBindingAdapter.setText(this.countView, countText);
        }
    }

    /**
     * An id outside 1 to 3 does nothing, and each case does nothing while the activity is null.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean hasActivity = false;
                BreachDetailActivity activity = mActivity;

                hasActivity = (activity) != (null);
                if (hasActivity) {
                    activity.finish();
                }
                break;
            }
            // Goes through the activity's own binding, cast to ActivityBreachDetailBinding;
            // setUnresolvedSelected only schedules a rebind, while the pager page is set directly.
            case 2: {
                // localize variables for thread safety
                BreachDetailActivity activity = mActivity;
                boolean hasActivity = false;

                hasActivity = (activity) != (null);
                if (hasActivity) {
                    ActivityBreachDetailBinding activityBinding = null;

                    activityBinding = ((ActivityBreachDetailBinding) activity.getBinding());

                    // Toggle and page change together: the unresolved tab goes with page 0.
                    activityBinding.setUnresolvedSelected(true);
                    ((ActivityBreachDetailBinding) activity.getBinding()).resultPager.setCurrentItem(0);
                }
                break;
            }
            // Mirror of case 2: unresolved is deselected and page 1 is shown.
            case 3: {
                // localize variables for thread safety
                boolean hasActivity = false;
                BreachDetailActivity activity = mActivity;

                hasActivity = (activity) != (null);
                if (hasActivity) {
                    ActivityBreachDetailBinding activityBinding = null;

                    activityBinding = ((ActivityBreachDetailBinding) activity.getBinding());

                    // The resolved tab goes with page 1.
                    activityBinding.setUnresolvedSelected(false);
                    ((ActivityBreachDetailBinding) activity.getBinding()).resultPager.setCurrentItem(1);
                }
                break;
            }
        }
    }

    @Override
    public final void setUnboundVariable() {}

    /**
     * Variables can be set only through the typed setters; setting one by id is refused with
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
