/*
 * Binds the account-and-settings screen. It shows or hides two views from premium, wires five row
 * listeners from handler and routes two more clicks by id through onClick. The setters record
 * dirty bits under the binding's lock and request a rebind; executeBindings takes and clears the
 * bits and touches only the views they cover. The five nested listener classes are created lazily,
 * kept in fields and reused. Each one points at the latest handler and logs an analytics event
 * after opening its screen or page.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.analytics.AnalyticsTracker;
import app.callback.BindingClickListener;
import app.fragment.AccountAndSettingFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import app.util.ContextUtils;

import com.telmevik.main.activity.AboutActivity;
import com.telmevik.main.activity.AccountActivity;
import com.telmevik.main.activity.SettingActivity;
import com.telmevik.main.activity.SignInActivity;
import com.telmevik.middleware.widget.SettingView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

public final class FragAccountAndSettingBindingImpl extends FragAccountAndSettingBinding implements BindingClickListener.ClickCallback {

    /**
     * Each nested listener reads value at click time, so a handler swapped in by a later pass
     * takes effect without creating a new listener. value must be non-null when a click arrives;
     * executeBindings assigns it before it attaches the listener.
     */
    public static final class SettingClickListener implements View.OnClickListener {
        public AccountAndSettingFragment.ClickHandler value;
        @Override
            public final void onClick(View view) {
                AccountAndSettingFragment.ClickHandler handler = this.value;
                Intent intent = new Intent(view.getContext(), SettingActivity.class);
                handler.fragment.startActivity(intent);
                AnalyticsTracker.INSTANCE.logEvent("main_setting_setting", null);
            }
    }
    public static final class AccountClickListener implements View.OnClickListener {
        public AccountAndSettingFragment.ClickHandler value;
        @Override
            public final void onClick(View view) {
                AccountAndSettingFragment.ClickHandler handler = this.value;
                Intent intent = new Intent(view.getContext(), AccountActivity.class);
                handler.fragment.startActivity(intent);
                AnalyticsTracker.INSTANCE.logEvent("main_setting_account", null);
            }
    }
    public static final class AboutClickListener implements View.OnClickListener {
        public AccountAndSettingFragment.ClickHandler value;
        @Override
            public final void onClick(View view) {
                AccountAndSettingFragment.ClickHandler handler = this.value;
                Intent intent = new Intent(view.getContext(), AboutActivity.class);
                handler.fragment.startActivity(intent);
                AnalyticsTracker.INSTANCE.logEvent("main_setting_about", null);
            }
    }
    public static final class RateUsClickListener implements View.OnClickListener {
        public AccountAndSettingFragment.ClickHandler value;
        @Override
            public final void onClick(View view) {
                AccountAndSettingFragment.ClickHandler handler = this.value;
                // The store page opens only while the fragment has a context, but the analytics
                // event below is logged either way.
                Context context = handler.fragment.getContext();
                if (context != null) {
                    // Uses the running application's package name, so the store page that opens is
                    // this app's own.
                    String packageName = core.AppComponents.getApplication().getPackageName();
                    ContextUtils.openStorePage(context, packageName);
                }
                AnalyticsTracker.INSTANCE.logEvent("main_setting_rate_us", null);
            }
    }
    public static final class FeedbackClickListener implements View.OnClickListener {
        public AccountAndSettingFragment.ClickHandler value;
        @Override
            public final void onClick(View view) {
                AccountAndSettingFragment.ClickHandler handler = this.value;
                // As with rate-us, feedback opens only when a context exists, while the event is
                // always logged.
                Context context = handler.fragment.getContext();
                if (context != null) {
                    ContextUtils.openFeedback(context);
                }
                AnalyticsTracker.INSTANCE.logEvent("main_setting_feedback", null);
            }
    }
        /**
         * Cached listener instances. executeBindings creates each one once and afterwards only
         * updates its handler.
         */
        public FeedbackClickListener feedbackListener;
        public RateUsClickListener rateUsListener;

    /**
     * Ids of the title and the native ad container, which give them slots 9 and 10 in the bindings
     * array.
     */
    public static final SparseIntArray sViews;
        public AboutClickListener aboutListener;
        public AccountClickListener accountListener;
        public SettingClickListener settingListener;
    // 0x1 premium, 0x2 handler, 0x4 initial binding
    public long mDirtyFlags;
    /**
     * Click bridge with id 2, attached to breachView; onClick case 2 navigates to the breach
     * route.
     */
    public final BindingClickListener signInCallback;
    /**
     * Click bridge with id 1, attached to logoutButton; onClick case 1 opens SignInActivity.
     */
    public final BindingClickListener breachCallback;
    static {
        sViews = new SparseIntArray();
        sViews.put(R.id.tv_title, 9);
        sViews.put(R.id.ad_native_template, 10);
    }

    public FragAccountAndSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses eleven slots: 0 to 8 come from the layout's binding tags, and 9 and 10 come from
        // sViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViews));
    }

    private FragAccountAndSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        ,(FrameLayout) bindings[10]
        ,(MaterialButton) bindings[2]
        ,(SettingView) bindings[7]
        ,(SettingView) bindings[3]
        ,(SettingView) bindings[8]
        ,(SettingView) bindings[4]
        ,(SettingView) bindings[6]
        ,(SettingView) bindings[5]
        ,(MaterialTextView) bindings[1]
        );
        // All bits are set only until invalidateAll narrows them to 0x4 below.
        this.mDirtyFlags = -1L;
        this.logoutButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.aboutView.setTag(null);
        this.accountView.setTag(null);
        this.breachView.setTag(null);
        this.feedbackView.setTag(null);
        this.rateUsView.setTag(null);
        this.settingView.setTag(null);
        this.versionText.setTag(null);
        // Registers the binding on the root view so the library can find it from that view.
        root.setTag(R.id.dataBinding, this);
        final BindingClickListener bindingClickListener = new BindingClickListener(this,
            2
        );
        this.signInCallback = bindingClickListener;
        final BindingClickListener bindingClickListener2 = new BindingClickListener(this,
            1
        );
        this.breachCallback = bindingClickListener2;
        // Queues the first pass; its 0x4 bit makes it attach the two id-based click bridges.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x4 alone is enough for a full first pass, since both the premium mask 0x5 and
                // the handler mask 0x6 include it.
                this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setHandler(AccountAndSettingFragment.ClickHandler Handler) {
        // Sets bit 0x2, which reaches executeBindings through the handler mask 0x6 and re-points
        // the five row listeners.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        this.requestRebind();
    }
    @Override
    public final void setPremium(Boolean Premium) {
        // Null is accepted here and is read as false when binding.
        this.premium = Premium;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 20 is the id notified for premium, the same id that setVariable accepts for it.
        notifyPropertyChanged(20);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so setters called during this pass
            // mark the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean premium = this.premium;
        AccountAndSettingFragment.ClickHandler handler = this.handler;
        long premiumDirtyFlags = dirtyFlags & 0x5L;
        // Stays VISIBLE when premium is null or false; only true gives GONE. For example,
        // setPremium(true) hides both logoutButton and versionText on the next pass.
        int premiumVisibility = View.VISIBLE;
        if (premiumDirtyFlags != 0) {
            boolean premiumUnboxed = ViewDataBinding.safeUnbox(premium);
            if (premiumDirtyFlags != 0) {
                dirtyFlags |= premiumUnboxed ? 0x10L : 0x8L;
            }
            if (premiumUnboxed) {
                premiumVisibility = View.GONE;
            }
        }
        long handlerDirtyFlags = 0x6L & dirtyFlags;
        AboutClickListener aboutListener = null;
        RateUsClickListener rateUsListener;
        AccountClickListener accountListener;
        SettingClickListener settingListener;
        FeedbackClickListener feedbackListener;
        // When the handler bit is set but handler is null, every listener local stays null, so the
        // block below clears the listeners on all five rows.
        if (handlerDirtyFlags != 0 && handler != null) {
            feedbackListener = this.feedbackListener;
            if (feedbackListener == null) {
                feedbackListener = new FeedbackClickListener();
                this.feedbackListener = feedbackListener;
            }
            // The same handler is written into every listener, so all five rows act on one
            // handler.
            feedbackListener.value = handler;
            rateUsListener = this.rateUsListener;
            if (rateUsListener == null) {
                rateUsListener = new RateUsClickListener();
                this.rateUsListener = rateUsListener;
            }
            rateUsListener.value = handler;
            aboutListener = this.aboutListener;
            if (aboutListener == null) {
                aboutListener = new AboutClickListener();
                this.aboutListener = aboutListener;
            }
            aboutListener.value = handler;
            accountListener = this.accountListener;
            if (accountListener == null) {
                accountListener = new AccountClickListener();
                this.accountListener = accountListener;
            }
            accountListener.value = handler;
            settingListener = this.settingListener;
            if (settingListener == null) {
                settingListener = new SettingClickListener();
                this.settingListener = settingListener;
            }
            settingListener.value = handler;
        } else {
            feedbackListener = null;
            rateUsListener = null;
            accountListener = null;
            settingListener = null;
        }
            // Runs on the first pass and after each premium change.
            if ((dirtyFlags & 0x5L) != 0) {
                this.logoutButton.setVisibility(premiumVisibility);
                this.versionText.setVisibility(premiumVisibility);
            }
        if ((dirtyFlags & 0x4L) != 0) {
            // logoutButton gets breachCallback (id 1) and breachView gets signInCallback (id 2).
            // So onClick opens sign-in from logoutButton and the breach route from breachView.
            this.logoutButton.setOnClickListener(this.breachCallback);
            this.breachView.setOnClickListener(this.signInCallback);
        }
            // Also runs on the first pass; if no handler has been set yet, null is set on all five
            // rows.
            if (handlerDirtyFlags != 0) {
                this.aboutView.setOnClickListener(aboutListener);
                this.accountView.setOnClickListener(accountListener);
                this.feedbackView.setOnClickListener(feedbackListener);
                this.rateUsView.setOnClickListener(rateUsListener);
                this.settingView.setOnClickListener(settingListener);
            }
    }

    @Override
    public final void onClick(int viewId, View view) {
        // Both cases do nothing when no handler is set, even though case 2 uses the handler for
        // nothing else.
        switch(viewId) {
            case 1: {
                    final AccountAndSettingFragment.ClickHandler handler = this.handler;
                    if ((handler != null)) {
                        Intent intent = new Intent(view.getContext(), SignInActivity.class);
                        handler.fragment.startActivity(intent);
                    }
                break;
                }
            case 2: {
                    final AccountAndSettingFragment.ClickHandler handler = this.handler;
                    if ((handler != null)) {
                        // Navigates by ARouter path rather than by class, so the target only needs
                        // to be registered under that route.
                        ARouter.getInstance().build("/breach/EmailBreachActivity").navigation();
                    }
                break;
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 and 20 are the ids for handler and premium. A value of the wrong type fails at the
        // cast.
        if (variableId == 13) {
            setHandler((AccountAndSettingFragment.ClickHandler) variable);
        } else if (variableId == 20) {
            setPremium((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
