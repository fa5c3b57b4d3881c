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
 * constraint Groups. The variables are handler, email and loading.
 */
public abstract class ActivityForgotActivityBinding extends ViewDataBinding {

    public final MaterialButton resetButton;
    public final MaterialButton backButton;
    public final TextInputEditText emailInput;
    /**
     * A Group's visibility applies to every view it references, so one call switches all the
     * progress views or all the form views.
     */
    public final Group progressGroup;
    public final Group formGroup;
    public final MaterialToolbar toolbar;

    public ForgotPasswordActivity.ClickHandler handler;
    public String email;
    public Boolean loading;

    public ActivityForgotActivityBinding(Object component,
                                 View root,
                                 MaterialButton resetButton,
                                 MaterialButton backButton,
                                 TextInputEditText emailInput,
                                 Group progressGroup,
                                 Group formGroup,
                                 MaterialToolbar toolbar) {
        // 0 observable fields, so email and loading reach the views only through setters or
        // rebinds.
        super(component, root, 0);
        this.resetButton = resetButton;
        this.backButton = backButton;
        this.emailInput = emailInput;
        this.progressGroup = progressGroup;
        this.formGroup = formGroup;
        this.toolbar = toolbar;
    }

    public abstract void setHandler(ForgotPasswordActivity.ClickHandler handler);

    /**
     * loading is a boxed Boolean and may be null. email has no abstract setter here.
     */
    public abstract void setLoading(Boolean loading);
}
