/*
 * Declares the views and bound strings for the change-password screen: three password inputs, a
 * save button, a toolbar and an error text. The implementation keeps the three strings in sync
 * with the inputs in both directions. It also validates them when save is tapped, using the
 * handler to reach ChangePasswordActivity.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.ChangePasswordActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class LayoutChangePasswordBinding extends ViewDataBinding {

    /**
     * The three strings start null and change both through their setters and as the user types.
     * The save click reads them and treats null the same as blank.
     */
    public String newPassword;
    public String oldPassword;
    public String retypePassword;
    public ChangePasswordActivity.ClickHandler handler;
    public final MaterialButton saveButton;
    public final TextInputEditText newPasswordInput;
    public final TextInputEditText oldPasswordInput;
    public final TextInputEditText retypeInput;
    public final MaterialToolbar toolbar;
    public final MaterialTextView errorText;

    public LayoutChangePasswordBinding(Object obj, View view, MaterialButton saveButton, TextInputEditText newPasswordInput, TextInputEditText oldPasswordInput, TextInputEditText retypeInput, MaterialToolbar toolbar, MaterialTextView errorText) {
        super(obj, view, 0);
        this.saveButton = saveButton;
        this.newPasswordInput = newPasswordInput;
        this.oldPasswordInput = oldPasswordInput;
        this.retypeInput = retypeInput;
        this.toolbar = toolbar;
        this.errorText = errorText;
    }


    public abstract void setHandler(ChangePasswordActivity.ClickHandler handler);


    public abstract void setNewPassword(String newPassword);


    public abstract void setOldPassword(String oldPassword);


    public abstract void setRetypePassword(String retypePassword);
}
