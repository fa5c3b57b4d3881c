/*
 * Declares the views and variables of the create-account layout: the submit button, email and
 * password inputs, toolbar and two labels, plus handler, email and password.
 * ActivityCreateAccountBindingImpl fills the views from the inflated layout and keeps email and
 * password in step with the inputs.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.CreateAccountActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActivityCreateAccountBinding extends ViewDataBinding {

    public final MaterialButton submitButton;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final MaterialToolbar toolbar;
    public final MaterialTextView label1;
    public final MaterialTextView label2;

    public CreateAccountActivity.ClickHandler handler;
    public String email;
    public String password;

    public ActivityCreateAccountBinding(Object component,
                                View root,
                                MaterialButton submitButton,
                                TextInputEditText emailInput,
                                TextInputEditText passwordInput,
                                MaterialToolbar toolbar,
                                MaterialTextView label1,
                                MaterialTextView label2) {
        // No observable fields are tracked, so the subclass marks its own dirty bits when handler,
        // email or password change.
        super(component, root, 0);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.toolbar = toolbar;
        this.label1 = label1;
        this.label2 = label2;
    }

    /**
     * Stores the handler that the submit and back clicks read.
     */
    public abstract void setHandler(CreateAccountActivity.ClickHandler handler);
}
