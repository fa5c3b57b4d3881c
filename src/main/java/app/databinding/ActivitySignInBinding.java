/*
 * Abstract sign-in screen binding that stores six view references handed in by a concrete
 * subclass. It also holds three bound values: the presenter and the email and password strings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.SignInActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActivitySignInBinding extends ViewDataBinding {
  public final MaterialButton signInButton;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final MaterialToolbar toolbar;

  public final TextView signUpText;

  public final MaterialTextView forgotPasswordText;

  public SignInActivity.ClickHandler presenter;

  public String email;

  public String password;

  public ActivitySignInBinding(Object _bindingComponent, View _root,
      MaterialButton MaterialButton, TextInputEditText TextInputEditText,
      TextInputEditText TextInputEditText2, MaterialToolbar MaterialToolbar, TextView TextView,
      MaterialTextView MaterialTextView2) {
    // 0 observable fields. Only the presenter has a setter here; email and password are plain
    // fields.
    super(_bindingComponent, _root, 0);
    // Arguments are assigned by position. The first TextInputEditText becomes emailInput and the
    // second passwordInput, so swapping them at the call site exchanges the two fields.
    this.signInButton = MaterialButton;
    this.emailInput = TextInputEditText;
    this.passwordInput = TextInputEditText2;
    this.toolbar = MaterialToolbar;
    this.signUpText = TextView;
    this.forgotPasswordText = MaterialTextView2;
  }

  public abstract void setPresenter(SignInActivity.ClickHandler Presenter);
}
