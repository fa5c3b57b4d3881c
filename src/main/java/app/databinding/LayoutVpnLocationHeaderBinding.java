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
 * Base holding the search box views, an enabled flag and a clear handler. The implementation
 * applies the last two.
 */
public abstract class LayoutVpnLocationHeaderBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final FrameLayout rootFrame;

  public final ConstraintLayout rootLayout;

  public final ShapeableImageView iconView;

  public final TextInputEditText inputField;

  public final MaterialTextView titleView;

  public final TextView messageView;

  public Boolean enabled;

  public VpnLocationsDialog.SearchFieldClearListener handler;

  static {
    DEFAULT_ID = 0;
  }

  public LayoutVpnLocationHeaderBinding(Object object, View view, FrameLayout rootFrameArg,
      ConstraintLayout rootLayoutArg, ShapeableImageView icon, TextInputEditText inputFieldArg,
      MaterialTextView titleViewArg, TextView messageViewArg) {
    // Zero observed fields: enabled and handler change only through their setters.
    super(object, view, 0);
    this.rootFrame = rootFrameArg;
    this.rootLayout = rootLayoutArg;
    this.iconView = icon;
    this.inputField = inputFieldArg;
    this.titleView = titleViewArg;
    this.messageView = messageViewArg;
  }

  public abstract void setHandler(VpnLocationsDialog.SearchFieldClearListener output);

  public abstract void setEnabled(Boolean output);
}
