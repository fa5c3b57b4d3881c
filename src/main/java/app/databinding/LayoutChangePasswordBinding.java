package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.ChangePasswordActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding for the change-password screen. The three password strings are bound both ways to
 * the three inputs by the subclass.
 */
public abstract class LayoutChangePasswordBinding extends ViewDataBinding {

    /**
     * These stay null until the user types or a setter runs. Submit treats null the same as blank.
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

    public LayoutChangePasswordBinding(Object obj, View view, MaterialButton materialButton, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, MaterialToolbar materialToolbar, MaterialTextView materialTextView) {
        // Zero observable fields are registered, so the password strings change only through the
        // setters.
        super(obj, view, 0);
        this.saveButton = materialButton;
        this.newPasswordInput = textInputEditText;
        this.oldPasswordInput = textInputEditText2;
        this.retypeInput = textInputEditText3;
        this.toolbar = materialToolbar;
        this.errorText = materialTextView;
    }


    public abstract void setHandler(ChangePasswordActivity.ClickHandler clickHandler);


    /**
     * Each setter in the subclass marks its own dirty bit and requests a rebind, which writes the
     * value back into the input.
     */
    public abstract void setNewPassword(String str);


    public abstract void setOldPassword(String str);


    public abstract void setRetypePassword(String str);
}
