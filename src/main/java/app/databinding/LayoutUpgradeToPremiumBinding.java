/*
 * Declares the upgrade-to-premium layout binding. It holds the two checkable plan layouts, the
 * subscribe button and the two price text views, plus bindable prices, plan selection, trial flag
 * and handler, whose setters the subclass implements to mark dirty bits and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telmevik.middleware.widget.CheckableConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.fragment.SubscribeFragment;

public abstract class LayoutUpgradeToPremiumBinding extends ViewDataBinding {
  public final CheckableConstraintLayout monthPlanLayout;

  public final CheckableConstraintLayout yearPlanLayout;

  public final MaterialButton subscribeButton;

  public final MaterialTextView monthPriceView;

  public final MaterialTextView yearPriceView;

  /**
   * The first-price strings feed the discount label, while the regular prices feed the price label
   * and the two price views.
   */
  public String monthlyFirstPrice;

  public SubscribeFragment.ContactActions handler;

  public Boolean freeTrial;

  public String yearlyPrice;

  /**
   * The subclass reads null as false, which selects the yearly plan.
   */
  public Boolean monthlySelected;

  public String monthlyPrice;

  public String yearlyFirstPrice;

  public LayoutUpgradeToPremiumBinding(Object object, View view,
      CheckableConstraintLayout monthPlan, CheckableConstraintLayout yearPlan,
      MaterialButton subscribe, MaterialTextView monthPrice, MaterialTextView yearPrice) {
    // 0 means no observed local fields; values arrive only through the setters.
    super(object, view, 0);
    this.monthPlanLayout = monthPlan;
    this.yearPlanLayout = yearPlan;
    this.subscribeButton = subscribe;
    this.monthPriceView = monthPrice;
    this.yearPriceView = yearPrice;
  }

  public abstract void setMonthlyPrice(String monthlyPrice);

  public abstract void setYearlyFirstPrice(String yearlyFirstPrice);

  public abstract void setPremiumUser(Boolean premiumUser);

  public abstract void setMonthlySelected(Boolean monthlySelected);

  public abstract void setMonthlyFirstPrice(String monthlyFirstPrice);

  public abstract void setYearlyPrice(String yearlyPrice);

  public abstract void setHandler(SubscribeFragment.ContactActions handler);

  public abstract void setFreeTrial(Boolean freeTrial);
}
