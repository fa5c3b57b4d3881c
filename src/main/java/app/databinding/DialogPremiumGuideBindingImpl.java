/*
 * Binds the premium guide dialog: the price texts, the checked state of the month and year options
 * and of the auto-renew box, and three click listeners built on the dialog's click event. Each
 * setter ORs its own bit into a dirty mask and requests a rebind. executeBindings then applies
 * only the groups whose bit, or the full-rebind bit 0x10, is set. Tapping an option both flips
 * monthly through the dialog's binding and starts the matching purchase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmevik.middleware.widget.CheckableConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixvinia.vpn.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.adapters.TextBindingAdapter;
import app.analytics.AnalyticsTracker;
import app.dialog.ClickMonthPurchase;
import app.dialog.ClickYearPurchase;
import app.dialog.PremiumGuideDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import coroutines.Launcher;
import ui.binding.BindingFragment;

public final class DialogPremiumGuideBindingImpl extends DialogPremiumGuideBinding  {

    /**
     * Gives slots 7 to 13 of the 14-slot bindings array to id-only views; slot 7 becomes
     * titleView.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title, 7);
        sViewsWithIds.put(R.id.iv_img, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_desc, 10);
        sViewsWithIds.put(R.id.tv_billing_period_month, 11);
        sViewsWithIds.put(R.id.tv_billing_period_year, 12);
        sViewsWithIds.put(R.id.tv_subscribe_desc, 13);
    }
    // variables
    public MonthListener monthListener;
    public YearListener yearListener;
    public CloseListener closeListener;

    public DialogPremiumGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    /**
     * Slot order differs from parameter order: the month price is slot 3 and the year option slot
     * 4, so each cast must follow the layout slot, not the parameter list.
     */
    private DialogPremiumGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShapeableImageView) bindings[1]
            , (CheckableConstraintLayout) bindings[2]
            , (CheckableConstraintLayout) bindings[4]
            , (CheckBox) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (View) bindings[7]
            );
        this.closeButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.monthOption.setTag(null);
        this.yearOption.setTag(null);
        this.autoRenewCheckBox.setTag(null);
        this.monthPriceView.setTag(null);
        this.yearPriceView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Replaces the mask with only 0x10, which each of the four masks in executeBindings contains,
     * so the next pass rebinds everything.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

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
     * Each setter stores its value, ORs in its bit (viewModel 0x1, monthPrice 0x2, yearPrice 0x4,
     * monthly 0x8), announces the id setVariable maps to it, and requests a rebind.
     */
    @Override
    public final void setViewModel(PremiumGuideDialog.ClickEvent viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
    @Override
    public final void setMonthly(boolean monthly) {
        this.monthly = monthly;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }
    @Override
    public final void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }
    @Override
    public final void setYearPrice(String yearPrice) {
        this.yearPrice = yearPrice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock lets a setter that runs mid-pass, such as
        // setMonthly from a click, leave its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PremiumGuideDialog.ClickEvent viewModel = this.viewModel;
        boolean monthlyNot = false;
        String monthPrice = this.monthPrice;
        String yearPrice = this.yearPrice;
        boolean monthly = this.monthly;
        // 0x11 is viewModel or the full-rebind bit. For example, setMonthPrice alone leaves 0x2,
        // which passes only the 0x12 check below, so just the month price text is set.
        long viewModelDirty = 0x11L & dirtyFlags;
        CloseListener closeListener = null;
        YearListener yearListener;
        MonthListener monthListener;
        // A dirty but null view model leaves all three listeners null, which clears the click
        // handlers set below.
        if (viewModelDirty != 0 && viewModel != null) {
            // listeners are created once and then only get the current view model
            monthListener = this.monthListener;
            if (monthListener == null) {
                monthListener = new MonthListener();
                this.monthListener = monthListener;
            }
            monthListener.value = viewModel;
            yearListener = this.yearListener;
            if (yearListener == null) {
                yearListener = new YearListener();
                this.yearListener = yearListener;
            }
            yearListener.value = viewModel;
            closeListener = this.closeListener;
            if (closeListener == null) {
                closeListener = new CloseListener();
                this.closeListener = closeListener;
            }
            closeListener.value = viewModel;
        } else {
            monthListener = null;
            yearListener = null;
        }
        long monthPriceDirty = 0x12L & dirtyFlags;
        long yearPriceDirty = 0x14L & dirtyFlags;
        long monthlyDirty = dirtyFlags & 0x18L;
        if (monthlyDirty != 0) {
            // read !monthly
            monthlyNot = !monthly;
        }
        if (viewModelDirty != 0) {
            this.closeButton.setOnClickListener(closeListener);
            this.monthOption.setOnClickListener(monthListener);
            this.yearOption.setOnClickListener(yearListener);
        }
        // Worked case: setMonthly(true) gives 0x8, and 0x18 & 0x8 is nonzero, so the month option
        // is checked while the year option and auto-renew box are unchecked; with false, the year
        // option and auto-renew box become checked.
        if (monthlyDirty != 0) {
            this.monthOption.setChecked(monthly);
            this.yearOption.setChecked(monthlyNot);
            CompoundButtonBindingAdapter.setChecked(this.autoRenewCheckBox, monthlyNot);
        }
        // Each price text is touched only when its own bit or the full-rebind bit is set, so
        // changing one price never rewrites the other.
        if (monthPriceDirty != 0) {
            TextBindingAdapter.setText(this.monthPriceView, monthPrice);
        }
        if (yearPriceDirty != 0) {
            TextBindingAdapter.setText(this.yearPriceView, yearPrice);
        }
    }
    // Listener Stub Implementations
    public static final class CloseListener implements View.OnClickListener {
        public PremiumGuideDialog.ClickEvent value;

        /**
         * Logs the exit event before dismissing; dismissAllowingStateLoss lets the dismissal go
         * through even after the host's state has been saved.
         */
        @Override
        public final void onClick(View arg0) {
            PremiumGuideDialog.ClickEvent value = this.value;
            AnalyticsTracker.INSTANCE.logEvent("guide_pay_exit", null);
            value.dialog().dismissAllowingStateLoss();
        }
    }
    public static final class YearListener implements View.OnClickListener {
        public PremiumGuideDialog.ClickEvent value;

        @Override
        public final void onClick(View arg0) {
            PremiumGuideDialog.ClickEvent value = this.value;
            BindingFragment fragment = value.dialog();
            // The fragment's binding must be a DialogPremiumGuideBinding or the cast throws. The selection
            // flips to yearly before the purchase flow launches.
            ViewDataBinding binding = fragment.getBinding();
            ((DialogPremiumGuideBinding) binding).setMonthly(false);
            AnalyticsTracker.INSTANCE.logEvent("guide_pay_click_year", null);
            // Launcher receives the dialog's lifecycle scope and a lambda that runs
            // ClickYearPurchase.purchaseYearly for the dialog with the coroutine's continuation.
            Launcher.launch(LifecycleOwnerKt.getLifecycleScope(value.dialog()), null, 0, (scope, continuation) -> ClickYearPurchase.purchaseYearly(value.dialog(), continuation), 3);
        }
    }
    /**
     * Mirrors YearListener: it casts the dialog's binding to DialogPremiumGuideBinding, selects
     * monthly, logs the month click and launches the monthly purchase in the dialog's lifecycle
     * scope.
     */
    public static final class MonthListener implements View.OnClickListener {
        public PremiumGuideDialog.ClickEvent value;

        @Override
        public final void onClick(View arg0) {
            PremiumGuideDialog.ClickEvent value = this.value;
            BindingFragment fragment = value.dialog();
            ViewDataBinding binding = fragment.getBinding();
            ((DialogPremiumGuideBinding) binding).setMonthly(true);
            AnalyticsTracker.INSTANCE.logEvent("guide_pay_click_month", null);
            Launcher.launch(LifecycleOwnerKt.getLifecycleScope(value.dialog()), null, 0, (scope, continuation) -> ClickMonthPurchase.purchaseMonthly(value.dialog(), continuation), 3);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): monthPrice
        flag 2 (0x4L): yearPrice
        flag 3 (0x8L): monthly
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 10 is cast to Boolean and unboxed for setMonthly, so its value must be a non-null
        // Boolean; the other ids accept null.
        if (variableId == 13) {
            setViewModel((PremiumGuideDialog.ClickEvent) variable);
        } else if (variableId == 10) {
            setMonthly((Boolean) variable);
        } else if (variableId == 34) {
            setMonthPrice((String) variable);
        } else if (variableId == 35) {
            setYearPrice((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
