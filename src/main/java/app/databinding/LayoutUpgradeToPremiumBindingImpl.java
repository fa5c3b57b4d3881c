/*
 * Binds the upgrade-to-premium screen to its plan prices, plan selection, free-trial flag and
 * click handler. Each setter stores its value, ORs one dirty bit and requests a rebind.
 * executeBindings takes and clears those bits, derives the checked plan, trial visibility and two
 * formatted labels from the current values, and writes only the views whose masks match. Clicks on
 * the two plan layouts and the subscribe button go through onClick, which reaches back into the
 * fragment's binding to change the selection or start the purchase for the selected plan.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmevik.middleware.widget.CheckableConstraintLayout;
import com.telmevik.middleware.widget.CheckableImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.analytics.AnalyticsTracker;
import app.callback.BindingClickListener;
import java.util.Objects;
import coroutines.Launcher;
import app.fragment.SubscribeMonthlyKt;
import app.fragment.SubscribeYearlyKt;
import app.fragment.SubscribeFragment;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Dirty bits: 1 monthlyFirstPrice, 2 handler, 4 freeTrial, 16 yearlyFirstPrice, 32 monthlyPrice,
 * 64 yearlyPrice, 128 monthlySelected, and 256 is a full rebind.
 */
public final class LayoutUpgradeToPremiumBindingImpl extends LayoutUpgradeToPremiumBinding implements BindingClickListener.ClickCallback {
  public static final SparseIntArray viewIds;

  public final TextView discountLabelView;

  public final TextView priceLabelView;

  public final View trialDivider;

  public final CheckableImageView monthCheckIcon;

  public final CheckableImageView yearCheckIcon;

  public final BindingClickListener selectYearListener;

  public final BindingClickListener subscribeListener;

  public final BindingClickListener selectMonthListener;

  public final LinearLayout trialLayout;

  public long dirtyFlags;

  static {
    // View ids map to slots 12 to 16. Slots 0 to 11 (root, trial block, labels, divider, plans,
    // check icons, price views, button) have no entry here.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.tv_title, 12);
    viewIds.put(R.id.iv_bg_price_month, 13);
    viewIds.put(R.id.tv_month_price_unit, 14);
    viewIds.put(R.id.iv_bg_price_year, 15);
    viewIds.put(R.id.tv_year_price_unit, 16);
  }

  public LayoutUpgradeToPremiumBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // 17 slots, one per mapped view, indexed as the constructor casts them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIds));
  }

  private LayoutUpgradeToPremiumBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot order for the superclass: 5 month plan, 8 year plan, 11 subscribe button, 7 month
    // price, 10 year price.
    super(bindingComponent, root, (CheckableConstraintLayout) bindings[5], (CheckableConstraintLayout) bindings[8], (MaterialButton) bindings[11], (MaterialTextView) bindings[7], (MaterialTextView) bindings[10]
    );
    dirtyFlags = -1L;
    ShapeableImageView monthPriceBackground = (ShapeableImageView)bindings[13];
    ShapeableImageView yearPriceBackground = (ShapeableImageView)bindings[15];
    MaterialTextView monthPriceUnit = (MaterialTextView)bindings[14];
    TextView titleView = (TextView)bindings[12];
    MaterialTextView yearPriceUnit = (MaterialTextView)bindings[16];
    super.monthPlanLayout.setTag((Object)null);
    super.yearPlanLayout.setTag((Object)null);
    ((NestedScrollView)bindings[0]).setTag((Object)null);
    this.trialLayout = (LinearLayout)bindings[1];
    this.trialLayout.setTag((Object)null);
    this.discountLabelView = (TextView)bindings[2];
    this.discountLabelView.setTag((Object)null);
    this.priceLabelView = (TextView)bindings[3];
    this.priceLabelView.setTag((Object)null);
    this.trialDivider = (View)bindings[4];
    this.trialDivider.setTag((Object)null);
    this.monthCheckIcon = (CheckableImageView)bindings[6];
    this.monthCheckIcon.setTag((Object)null);
    this.yearCheckIcon = (CheckableImageView)bindings[9];
    this.yearCheckIcon.setTag((Object)null);
    super.subscribeButton.setTag((Object)null);
    super.monthPriceView.setTag((Object)null);
    super.yearPriceView.setTag((Object)null);
    root.setTag(R.id.dataBinding, (Object)this);
    // onClick switches on these source ids: 1 selects the month plan, 2 selects the year plan and
    // 3 subscribes.
    this.selectYearListener = new BindingClickListener(this, 2);
    this.subscribeListener = new BindingClickListener(this, 3);
    this.selectMonthListener = new BindingClickListener(this, 1);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if(this.dirtyFlags == 0L) {
            return false;
        }
        return true;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 256 (0x100) is the full-rebind bit, included in every mask in executeBindings.
        this.dirtyFlags = 256L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setMonthlyFirstPrice(String monthlyFirstPrice) {
    super.monthlyFirstPrice = monthlyFirstPrice;
    synchronized(this) {
        this.dirtyFlags = this.dirtyFlags | 1;
    }
    // 28 is this variable's BR id; setVariable maps the same ids (28, 13, 22, 35, 10, 34, 52) to
    // these setters.
    this.notifyPropertyChanged(28);
    this.requestRebind();
  }

  @Override
  public final void setPremiumUser(Boolean premiumUser) {
  }

  @Override
  public final void setHandler(SubscribeFragment.ContactActions handler) {
    super.handler = handler;
    synchronized(this) {
        // Bit 2 is not tested in executeBindings; the handler is read from the field in onClick at
        // click time.
        this.dirtyFlags = this.dirtyFlags | 2;
    }
    this.notifyPropertyChanged(13);
    this.requestRebind();
  }

  @Override
  public final void setFreeTrial(Boolean freeTrial) {
    super.freeTrial = freeTrial;
    synchronized(this) {
        this.dirtyFlags = this.dirtyFlags | 4;
    }
    this.notifyPropertyChanged(22);
    this.requestRebind();
  }

  @Override
  public final void setYearlyPrice(String yearlyPrice) {
    super.yearlyPrice = yearlyPrice;
    synchronized(this) {
        this.dirtyFlags = this.dirtyFlags | 64;
    }
    this.notifyPropertyChanged(35);
    this.requestRebind();
  }

  @Override
  public final void setMonthlySelected(Boolean monthlySelected) {
    super.monthlySelected = monthlySelected;
    synchronized(this) {
        this.dirtyFlags = this.dirtyFlags | 128;
    }
    this.notifyPropertyChanged(10);
    this.requestRebind();
  }

  @Override
  public final void setMonthlyPrice(String monthlyPrice) {
    super.monthlyPrice = monthlyPrice;
    synchronized(this) {
        this.dirtyFlags = this.dirtyFlags | 32;
    }
    this.notifyPropertyChanged(34);
    this.requestRebind();
  }

  @Override
  public final void setYearlyFirstPrice(String yearlyFirstPrice) {
    super.yearlyFirstPrice = yearlyFirstPrice;
    synchronized(this) {
        this.dirtyFlags = this.dirtyFlags | 16;
    }
    this.notifyPropertyChanged(52);
    this.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    if(sourceId != 1) {
        if(sourceId != 2) {
                if(sourceId != 3) {
                    return;
                }
            
                SubscribeFragment.ContactActions subscribeHandler = super.handler;
                if(subscribeHandler == null) {
                        return;
                }
            
                // Any monthlySelected other than TRUE, including null, buys the yearly plan. The
                // value is read from the fragment's binding, not from this binding's field.
                if(!Objects.equals(subscribeHandler.fragment().getBinding().monthlySelected, Boolean.TRUE)) {
                    AnalyticsTracker.INSTANCE.logEvent("main_pay_year", null);
                    // Logs the event first, then passes the fragment's lifecycle scope and a block
                    // calling subscribeYearly to Launcher.launch.
                    Launcher.launch(LifecycleOwnerKt.getLifecycleScope(subscribeHandler.fragment()), null, 0, (scope, continuation) -> SubscribeYearlyKt.subscribeYearly(subscribeHandler.fragment(), continuation), 3);
                    return;
                }
            
                AnalyticsTracker.INSTANCE.logEvent("main_pay_month", null);
                Launcher.launch(LifecycleOwnerKt.getLifecycleScope(subscribeHandler.fragment()), null, 0, (scope, continuation) -> SubscribeMonthlyKt.subscribeMonthly(subscribeHandler.fragment(), continuation), 3);
                return;
        }
    
        SubscribeFragment.ContactActions yearHandler = super.handler;
        if(yearHandler == null) {
                return;
        }
    
        // Selecting the year plan sets monthlySelected false and copies the fragment's yearly
        // trial flag into freeTrial. Those setters mark bits 128 and 4 and request a rebind, which
        // redraws checks, labels and trial visibility.
        yearHandler.fragment().getBinding().setMonthlySelected(Boolean.FALSE);
        yearHandler.fragment().getBinding().setFreeTrial(yearHandler.fragment().getYearlyFreeTrial());
        return;
    }
    
    SubscribeFragment.ContactActions monthHandler = super.handler;
    if(monthHandler == null) {
            return;
    }

    // Mirrors the year case with TRUE and the monthly trial flag.
    monthHandler.fragment().getBinding().setMonthlySelected(Boolean.TRUE);
    monthHandler.fragment().getBinding().setFreeTrial(monthHandler.fragment().getMonthlyFreeTrial());
  }

  @Override
  public final void executeBindings() {
    long dirty;
    synchronized(this) {
        // Taking and clearing the flags under the lock keeps setter calls made during binding from
        // being lost.
        dirty = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    String monthlyFirstPrice = super.monthlyFirstPrice;
    Boolean freeTrial = super.freeTrial;
    String yearlyFirstPrice = super.yearlyFirstPrice;
    String monthlyPrice = super.monthlyPrice;
    String yearlyPrice = super.yearlyPrice;
    Boolean monthlySelected = super.monthlySelected;
    // 0x104 means freeTrial changed or a full rebind.
    long trialDirty = dirty & 0x104L;
    int dividerVisibility;
    int trialVisibility;
    if(trialDirty != 0L) {
        // A null freeTrial unboxes to false, which hides the trial block and shows the divider.
        boolean trial = ViewDataBinding.safeUnbox(freeTrial);
        if(trialDirty != 0L) {
            if(trial) {
                dirty = dirty | 0x1000L | 0x4000L;
            } else {
                dirty = dirty | 0x800L | 0x2000L;
            }
        }
        // the trial block and the divider are shown alternately
        trialVisibility = trial ? 0 : 8;
        // For example, freeTrial true gives trialVisibility 0 (VISIBLE) and dividerVisibility 8
        // (GONE).
        dividerVisibility = trial ? 8 : 0;
    }
    else
    {
        dividerVisibility = 0;
        trialVisibility = 0;
    }
    
    String priceLabel = null;
    boolean monthChecked;
    boolean yearChecked;
    String periodText;
    // 0x1f1 covers bits 1, 16, 32, 64, 128 and 256, so the plan choice is recomputed whenever any
    // price or the selection changes, because both labels pick their price by plan.
    if((dirty & 0x1f1L) != 0L) 
    {
        // A null monthlySelected counts as false, which checks the year plan.
        monthChecked = ViewDataBinding.safeUnbox(monthlySelected);
        if((dirty & 0x191L) != 0L) 
        {
            dirty = dirty | (monthChecked ? 0x400L : 0x200L);
        }
        
        if((dirty & 0x1e0L) != 0L) 
        {
            dirty = dirty | (monthChecked ? 0x10000L | 0x40000L : 0x8000L | 0x20000L);
        }
        
        // yearChecked is needed only when the check states are written under mask 0x180, so it is
        // computed only then.
        if((dirty & 0x180L) != 0L) 
        {
            yearChecked = ViewDataBinding.safeUnbox(!monthChecked);
        }
        else
        {
            yearChecked = false;
        }
        
        if((dirty & 0x1e0L) != 0L) 
        {
            Resources resources = this.priceLabelView.getResources();
            // For example, with monthlySelected false, periodText is the per_year_lower string,
            // later placed after the yearly price.
            periodText = resources.getString(monthChecked ? R.string.per_month_lower : R.string.per_year_lower);
        }
        else
        {
            periodText = null;
        }
    }
    else
    {
        monthChecked = false;
        yearChecked = false;
        periodText = null;
    }
    
    // 0x191 means monthlyFirstPrice, yearlyFirstPrice or monthlySelected changed, or a full
    // rebind.
    long discountDirty = dirty & 0x191L;
    String discountLabel;
    if(discountDirty != 0L) 
    {
        // With monthChecked false, the yearly first price fills the discount template. For
        // example, setYearlyFirstPrice alone gives dirty 16, which passes 0x191 but not 0x1e0 or
        // 0x180, so only the discount label is rewritten.
        String discount = !monthChecked ? yearlyFirstPrice : monthlyFirstPrice;
        discountLabel = this.discountLabelView.getResources().getString(R.string.upgrade_to_premium_discounts_label_1, discount);
    }
    else 
    {
        discountLabel = null;
    }
    
    // 0x1e0 means monthlyPrice, yearlyPrice or monthlySelected changed, or a full rebind.
    long priceDirty = dirty & 0x1e0L;
    if(priceDirty != 0L) 
    {
        String price = monthChecked ? monthlyPrice : yearlyPrice;
        // For example, setMonthlySelected(true) alone gives dirty 128, which passes 0x1e0, so this
        // label switches to the monthly price followed by per_month_lower.
        priceLabel = this.priceLabelView.getResources().getString(R.string.upgrade_to_premium_discounts_label_2, price, periodText);
    }
    
    if((dirty & 0x180L) != 0L) 
    {
        // monthChecked and yearChecked are opposites in this branch, so both the plan layouts and
        // their check icons always show exactly one plan checked.
        super.monthPlanLayout.setChecked(monthChecked);
        super.yearPlanLayout.setChecked(yearChecked);
        this.monthCheckIcon.setChecked(monthChecked);
        this.yearCheckIcon.setChecked(yearChecked);
    }
    
    if((dirty & 0x100L) != 0L) 
    {
        // Listeners are attached only on a full rebind; onClick reads the handler at click time,
        // so a later setHandler needs no rewiring.
        super.monthPlanLayout.setOnClickListener(this.selectMonthListener);
        super.yearPlanLayout.setOnClickListener(this.selectYearListener);
        super.subscribeButton.setOnClickListener(this.subscribeListener);
    }
    
    if((dirty & 0x104L) != 0L) 
    {
        // Written on a freeTrial change or a full rebind, using the values computed in the trial
        // branch above.
        this.trialLayout.setVisibility(trialVisibility);
        this.trialDivider.setVisibility(dividerVisibility);
    }
    
    if(discountDirty != 0L) 
    {
        TextViewBindingAdapter.setText(this.discountLabelView, discountLabel);
    }
    
    if(priceDirty != 0L) 
    {
        TextViewBindingAdapter.setText(this.priceLabelView, priceLabel);
    }
    
    // 0x120 means monthlyPrice changed or a full rebind. 0x140 below means yearlyPrice changed
    // or a full rebind.
    if((dirty & 0x120L) != 0L) 
    {
        TextViewBindingAdapter.setText(super.monthPriceView, monthlyPrice);
    }
    
    if((dirty & 0x140L) != 0L) 
    {
        TextViewBindingAdapter.setText(super.yearPriceView, yearlyPrice);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Each known BR id routes to its setter; any other id returns false, so the caller knows the
    // variable is not in this layout.
    if (variableId == 28) {
      setMonthlyFirstPrice((String) variable);
    } else if (variableId == 13) {
      setHandler((SubscribeFragment.ContactActions) variable);
    } else if (variableId == 22) {
      setFreeTrial((Boolean) variable);
    } else if (variableId == 35) {
      setYearlyPrice((String) variable);
    } else if (variableId == 10) {
      setMonthlySelected((Boolean) variable);
    } else if (variableId == 34) {
      setMonthlyPrice((String) variable);
    } else if (variableId == 52) {
      setYearlyFirstPrice((String) variable);
    } else {
      return false;
    }
    return true;
  }
}
