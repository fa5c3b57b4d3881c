/*
 * Declares the change-password screen binding: two included sub-layout bindings (the form and the
 * success panel) and two bindable variables, success and handler, whose setters the subclass
 * implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.ChangePasswordActivity;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  public final LayoutChangePasswordBinding layoutChangePassword;

  public final LayoutChangePasswordSuccessBinding layoutChangePasswordSuccess;

  public Boolean success;

  public ChangePasswordActivity.ClickHandler handler;

  public ActivityChangePasswordBinding(Object object, View view,
      LayoutChangePasswordBinding changePassword, LayoutChangePasswordSuccessBinding changePasswordSuccess) {
    // The 2 is the count of observed local fields; the subclass's onFieldChange handles local ids
    // 0 and 1.
    super(object, view, 2);
    this.layoutChangePassword = changePassword;
    this.layoutChangePasswordSuccess = changePasswordSuccess;
  }

  public abstract void setSuccess(Boolean success);

  public abstract void setHandler(ChangePasswordActivity.ClickHandler handler);
}
