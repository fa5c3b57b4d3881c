/*
 * Declares the views and the two bindable variables of the VPN location list header, while a
 * generated subclass does the updating. That subclass maps the inflated layout into a slot array
 * and passes six views to the constructor; its setters mark dirty bits, and executeBindings
 * attaches click listeners and sets visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.dialog.VpnLocationsDialog;

/**
 * Base holding the search box views, a premium flag and a clear handler. The implementation
 * applies the last two.
 */
public abstract class LayoutVpnLocationHeaderBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final FrameLayout adContainer;

  public final ConstraintLayout smartLocationLayout;

  public final ShapeableImageView adIcon;

  public final TextInputEditText searchInput;

  public final MaterialTextView cancelText;

  public final TextView smartHintText;

  public Boolean premium;

  public VpnLocationsDialog.SearchFieldClearListener handler;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * Views are assigned by position and the parameter names differ from the fields, so argument
   * order alone decides the mapping: the implementation passes slot 8 as adContainer and slot 1 as
   * cancelText.
   */
  public LayoutVpnLocationHeaderBinding(Object object, View view, FrameLayout rootFrameArg,
      ConstraintLayout rootLayoutArg, ShapeableImageView icon, TextInputEditText inputFieldArg,
      MaterialTextView titleViewArg, TextView messageViewArg) {
    // Zero observed fields: premium and handler change only through their setters.
    super(object, view, 0);
    this.adContainer = rootFrameArg;
    this.smartLocationLayout = rootLayoutArg;
    this.adIcon = icon;
    this.searchInput = inputFieldArg;
    this.cancelText = titleViewArg;
    this.smartHintText = messageViewArg;
  }

  /**
   * The implementation stores the value, notifies property id 13 here (33 for setPremium) and
   * requests a rebind.
   */
  public abstract void setHandler(VpnLocationsDialog.SearchFieldClearListener output);

  public abstract void setPremium(Boolean output);
}
