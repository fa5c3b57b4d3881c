package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.telmevik.middleware.widget.SettingView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.fragment.AccountAndSettingFragment;

/**
 * Base for the account and settings layout: a container, a logout button, six SettingView rows and
 * the version text. The variables are handler and premium.
 */
public abstract class FragAccountAndSettingBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final MaterialButton logoutButton;
    public final SettingView settingOne;
    public final SettingView settingTwo;
    public final SettingView settingThree;
    public final SettingView settingFour;
    public final SettingView settingFive;
    public final SettingView settingSix;
    public final MaterialTextView versionText;

    /** The screen's names for the six rows above. */
    public final SettingView feedbackView;
    public final SettingView accountView;
    public final SettingView aboutView;
    public final SettingView settingView;
    public final SettingView rateUsView;
    public final SettingView breachView;

    public AccountAndSettingFragment.ClickHandler handler;
    public Boolean premium;

    /**
     * The six SettingView arguments share one type, so only their position tells them apart. A
     * subclass must pass them in this order.
     */
    public FragAccountAndSettingBinding(Object component,
                           View root,
                           FrameLayout container,
                           MaterialButton logoutButton,
                           SettingView settingOne,
                           SettingView settingTwo,
                           SettingView settingThree,
                           SettingView settingFour,
                           SettingView settingFive,
                           SettingView settingSix,
                           MaterialTextView versionText) {
        // 0 observable fields, so handler and premium take effect only through their setters.
        super(component, root, 0);
        this.container = container;
        this.logoutButton = logoutButton;
        this.settingOne = settingOne;
        this.settingTwo = settingTwo;
        this.settingThree = settingThree;
        this.settingFour = settingFour;
        this.settingFive = settingFive;
        this.settingSix = settingSix;
        this.versionText = versionText;
        this.feedbackView = settingOne;
        this.accountView = settingTwo;
        this.aboutView = settingThree;
        this.settingView = settingFour;
        this.rateUsView = settingFive;
        this.breachView = settingSix;
    }

    public abstract void setHandler(AccountAndSettingFragment.ClickHandler handler);

    /**
     * premium is a boxed Boolean and may be null.
     */
    public abstract void setPremium(Boolean premium);
}
