package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.ForgotPasswordActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base for the forgot-password layout: reset and back buttons, email input, toolbar and two
 * constraint Groups. The variables are handler, email and sent.
 */
public abstract class ActivityForgotActivityBinding extends ViewDataBinding {

    public final MaterialButton backButton;
    public final MaterialButton sendButton;
    public final TextInputEditText emailInput;
    /**
     * A Group's visibility applies to every view it references, so one call switches all the
     * sent views or all the form views.
     */
    public final Group sentGroup;
    public final Group formGroup;
    public final MaterialToolbar toolbar;

    public ForgotPasswordActivity.ClickHandler handler;
    public String email;
    public Boolean sent;

    public ActivityForgotActivityBinding(Object component,
                                 View root,
                                 MaterialButton backButton,
                                 MaterialButton sendButton,
                                 TextInputEditText emailInput,
                                 Group sentGroup,
                                 Group formGroup,
                                 MaterialToolbar toolbar) {
        // 0 observable fields, so email and sent reach the views only through setters or
        // rebinds.
        super(component, root, 0);
        this.backButton = backButton;
        this.sendButton = sendButton;
        this.emailInput = emailInput;
        this.sentGroup = sentGroup;
        this.formGroup = formGroup;
        this.toolbar = toolbar;
    }

    public abstract void setHandler(ForgotPasswordActivity.ClickHandler handler);

    /**
     * sent is a boxed Boolean and may be null. email has no abstract setter here.
     */
    public abstract void setSent(Boolean sent);
}
