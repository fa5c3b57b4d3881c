package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.fragment.SubscribeFragment;

/**
 * Base for the VPN status binding. It holds two included bindings and the values bound through the
 * setters below.
 */
public abstract class FragUpgradeToPremiumBinding extends ViewDataBinding {
  public final LayoutPremiumMemberBinding memberCard;

  public final LayoutUpgradeToPremiumBinding plansCard;

  public Boolean connected;

  public SubscribeFragment.ContactActions presenter;

  public Boolean premium;

  public String ip;

  public String logo;

  public String subtitle;

  public Boolean smartLocation;

  public String title;

  public FragUpgradeToPremiumBinding(Object _bindingComponent, View _root,
      LayoutPremiumMemberBinding memberCard, LayoutUpgradeToPremiumBinding plansCard) {
    // 2 reserves two slots for observed local fields in ViewDataBinding; the Boolean and String
    // values are plain fields.
    super(_bindingComponent, _root, 2);
    this.memberCard = memberCard;
    this.plansCard = plansCard;
  }

  public abstract void setConnected(Boolean Connected);

  public abstract void setPresenter(SubscribeFragment.ContactActions Presenter);

  public abstract void setPremium(Boolean Premium);

  public abstract void setIp(String Ip);

  public abstract void setLogo(String Logo);

  public abstract void setName(String Name);

  public abstract void setSmartLocation(Boolean SmartLocation);

  public abstract void setTitle(String Title);
}
