/*
 * Declares the account-and-settings fragment layout's views: a container frame, a logout button,
 * six SettingView rows and a version text. It also declares the handler and premium variables. A
 * subclass supplies the setters that store the variables and update the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.telmevik.middleware.widget.SettingView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.fragment.AccountAndSettingFragment;

public abstract class FragAccountAndSettingBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final MaterialButton logoutButton;
    public final SettingView feedbackView;
    public final SettingView accountView;
    public final SettingView aboutView;
    public final SettingView settingView;
    public final SettingView rateUsView;
    public final SettingView breachView;
    public final MaterialTextView versionText;

    public AccountAndSettingFragment.ClickHandler handler;
    public Boolean premium;

    public FragAccountAndSettingBinding(Object component,
                           View root,
                           FrameLayout container,
                           MaterialButton logoutButton,
                           SettingView feedbackView,
                           SettingView accountView,
                           SettingView aboutView,
                           SettingView settingView,
                           SettingView rateUsView,
                           SettingView breachView,
                           MaterialTextView versionText) {
        // No observable fields are tracked, so handler and premium reach the views only through
        // setters and rebinds.
        super(component, root, 0);
        // Each view is assigned once here and kept for the binding's lifetime, since the fields
        // are final.
        this.container = container;
        this.logoutButton = logoutButton;
        this.feedbackView = feedbackView;
        this.accountView = accountView;
        this.aboutView = aboutView;
        this.settingView = settingView;
        this.rateUsView = rateUsView;
        this.breachView = breachView;
        this.versionText = versionText;
    }

    public abstract void setHandler(AccountAndSettingFragment.ClickHandler handler);

    /**
     * premium is a boxed Boolean and may be null.
     */
    public abstract void setPremium(Boolean premium);
}
