/*
 * Declares the rewarded-ad tips dialog binding, exposing its close image and a click handler
 * variable that the subclass's setHandler stores.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.dialog.RewardedAdTipsDialog;

public abstract class DialogRewardedInterstitialAdTipsBinding extends ViewDataBinding {
  public final ShapeableImageView closeImage;

  public RewardedAdTipsDialog.ClickEvent handler;

  public DialogRewardedInterstitialAdTipsBinding(Object object, View view, ShapeableImageView imageViewArg) {
    // 0 means no observed local fields.
    super(object, view, 0);
    this.closeImage = imageViewArg;
  }

  public abstract void setHandler(RewardedAdTipsDialog.ClickEvent output);
}
