/*
 * Abstract binding for the premium upgrade screen. It pairs the member card and the plans card
 * with eight values: plan selection, free-trial and premium flags, four price strings, and a
 * SubscribeFragment.ContactActions presenter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.fragment.SubscribeFragment;

/**
 * Base for the Subscribe binding. It holds two included bindings and the values bound through the
 * setters below.
 */
public abstract class FragUpgradeToPremiumBinding extends ViewDataBinding {
  public final LayoutPremiumMemberBinding memberCard;

  public final LayoutUpgradeToPremiumBinding plansCard;

  /**
   * The Boolean fields are boxed, so they can hold null. Prices are kept as ready-made strings.
   */
  public Boolean monthlySelected;

  public SubscribeFragment.ContactActions presenter;

  public Boolean freeTrial;

  public String monthlyFirstPrice;

  public String yearlyFirstPrice;

  public String yearlyPrice;

  public Boolean premiumUser;

  public String monthlyPrice;

  public FragUpgradeToPremiumBinding(Object _bindingComponent, View _root,
      LayoutPremiumMemberBinding memberCard, LayoutUpgradeToPremiumBinding plansCard) {
    // 2 is passed to ViewDataBinding as the number of local fields the subclass may observe.
    super(_bindingComponent, _root, 2);
    this.memberCard = memberCard;
    this.plansCard = plansCard;
  }

  public abstract void setMonthlySelected(Boolean monthlySelected);

  public abstract void setPresenter(SubscribeFragment.ContactActions presenter);

  public abstract void setFreeTrial(Boolean freeTrial);

  public abstract void setMonthlyFirstPrice(String monthlyFirstPrice);

  public abstract void setMonthlyPrice(String monthlyPrice);

  public abstract void setYearlyPrice(String yearlyPrice);

  public abstract void setPremiumUser(Boolean premiumUser);

  public abstract void setYearlyFirstPrice(String yearlyFirstPrice);
}
