/*
 * Binds the About screen by mapping the inflated views and keeping a bit mask of which of its two
 * variables changed, then pushing only the changed parts to the views on each rebind.
 * setAppVersion feeds a formatted version label. setViewModel feeds three reusable click
 * listeners: one closes the activity and two route to the web page screen with a localized title.
 * Setters mark bits and request a rebind, and executeBindings later reads and clears the mask
 * under the same lock, so a change made during a pass is kept for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.telmevik.main.activity.AboutActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

import app.adapters.TextBindingAdapter;
import com.alibaba.android.arouter.launcher.ARouter;

public final class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    /**
     * Gives these two id-only views slots 5 and 6 of the 7-slot bindings array; slot 6 becomes
     * adContainer.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_top, 5);
        sViewsWithIds.put(R.id.ad_native_template, 6);
    }
    // views
    public final MaterialTextView textTerms;
    public final MaterialTextView textPrivacy;
    public final MaterialTextView textAppVersion;
    // variables
    public AboutTermsListener termsListener;
    public AboutPrivacyListener privacyListener;
    public AboutCloseListener closeListener;

    /**
     * Gathers the layout's 7 views into one array and hands it to the private constructor, which
     * casts each slot to its view type.
     */
    public ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[6]
            , (MaterialToolbar) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.textTerms = (MaterialTextView) bindings[2];
        this.textTerms.setTag(null);
        this.textPrivacy = (MaterialTextView) bindings[3];
        this.textPrivacy.setTag(null);
        this.textAppVersion = (MaterialTextView) bindings[4];
        this.textAppVersion.setTag(null);
        this.toolbar.setTag(null);
        // Once the view tags are cleared the root is tagged with this binding, and invalidateAll
        // schedules the first pass, which binds every part.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, which both masks in executeBindings include, so the next pass rebinds the
     * version text and the listeners; it overwrites rather than ORs any bits already pending.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, from a setter or invalidateAll until the next
     * executeBindings clears the mask.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the handler, marks bit 0x2 and announces id 13, the id setVariable routes here, then
     * asks for a rebind; the listeners change only when that rebind runs.
     */
    @Override
    public final void setViewModel(AboutActivity.ClickHandler ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
    /**
     * Same pattern with bit 0x1 and id 47; a change here touches only the version text on the next
     * pass.
     */
    @Override
    public final void setAppVersion(String AppVersion) {
        this.appVersion = AppVersion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    /** Sets the variable with the given BR id; false when this layout has no such variable. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type fails in the cast with ClassCastException; null is accepted
        // and stored.
        if (variableId == 13) {
            setViewModel((AboutActivity.ClickHandler) variable);
        } else if (variableId == 47) {
            setAppVersion((String) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * No observable fields are watched, so a field change never marks anything dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing the mask under the lock means a setter running during this pass
            // sets fresh bits that the following pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String appVersion = this.appVersion;
        AboutActivity.ClickHandler viewModel = this.viewModel;
        // 0x5 is appVersion plus the full-rebind bit: setAppVersion alone gives 0x5 & 0x1 = 1, so
        // the label is redone, while 0x6 & 0x1 = 0 leaves the listeners alone.
        long appVersionDirty = 0x5L & dirtyFlags;
        AboutTermsListener termsListener = null;
        // The label is formatted from the string resource with appVersion as its argument, and
        // only when that text will be applied.
        String textAppVersionAndroidStringAboutItemLabelAppVersionAppVersion = appVersionDirty != 0
                ? textAppVersion.getResources().getString(R.string.about_item_label_app_version, appVersion) : null;
        long viewModelDirty = dirtyFlags & 0x6L;
        AboutCloseListener closeListener;
        AboutPrivacyListener privacyListener;
        // With a dirty but null view model all three listeners stay null, so the views below lose
        // their click handlers.
        if (viewModelDirty != 0 && viewModel != null) {
            // listeners are created once and then only get the current view model
            privacyListener = this.privacyListener;
            if (privacyListener == null) {
                privacyListener = new AboutPrivacyListener();
                this.privacyListener = privacyListener;
            }
            privacyListener.value = viewModel;
            termsListener = this.termsListener;
            if (termsListener == null) {
                termsListener = new AboutTermsListener();
                this.termsListener = termsListener;
            }
            termsListener.value = viewModel;
            closeListener = this.closeListener;
            if (closeListener == null) {
                closeListener = new AboutCloseListener();
                this.closeListener = closeListener;
            }
            closeListener.value = viewModel;
        } else {
            privacyListener = null;
            closeListener = null;
        }
        // Listeners are attached only on a view-model change or a full rebind; each reads its
        // value field at click time, so the same instance keeps working after a new view model is
        // copied in.
        if (viewModelDirty != 0) {
            this.textTerms.setOnClickListener(termsListener);
            this.textPrivacy.setOnClickListener(privacyListener);
            this.toolbar.setNavigationOnClickListener(closeListener);
        }
        if (appVersionDirty != 0) {
            TextBindingAdapter.setText(this.textAppVersion, textAppVersionAndroidStringAboutItemLabelAppVersionAppVersion);
        }
    }
    // Listener Stub Implementations
    public static final class AboutCloseListener implements View.OnClickListener {
        public AboutActivity.ClickHandler value;

        /**
         * Ends the hosting activity; value is always set before this listener is attached, since
         * executeBindings only attaches it with a non-null view model.
         */
        @Override
        public final void onClick(View arg0) {
            AboutActivity.ClickHandler value = this.value;
            value.activity.finish();
        }
    }
    public static final class AboutTermsListener implements View.OnClickListener {
        public AboutActivity.ClickHandler value;

        /**
         * Builds the route to the web screen with the localized terms label as the title and a
         * fixed url, and starts it with navigation().
         */
        @Override
        public final void onClick(View arg0) {
            AboutActivity.ClickHandler value = this.value;
            String string = value.activity.getString(R.string.about_item_label_terms_of_service);
            ARouter.getInstance().build("/Web/WebActivity").withString("title", string)
                    .withString("url", "https://terms.example/").navigation();
        }
    }
    public static final class AboutPrivacyListener implements View.OnClickListener {
        public AboutActivity.ClickHandler value;

        /**
         * Same route as the terms listener, but with the privacy policy label and its own url.
         */
        @Override
        public final void onClick(View arg0) {
            AboutActivity.ClickHandler value = this.value;
            String string = value.activity.getString(R.string.about_item_label_privacy_policy);
            ARouter.getInstance().build("/Web/WebActivity").withString("title", string)
                    .withString("url", "https://privacy.example/").navigation();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appVersion
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
