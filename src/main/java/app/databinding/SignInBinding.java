package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.SignInActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for the sign-in screen binding. It holds the views, the presenter and the account and
 * password strings.
 */
public abstract class SignInBinding extends ViewDataBinding {
  public final MaterialButton MaterialButton;

  public final TextInputEditText TextInputEditText;

  public final TextInputEditText TextInputEditText2;

  public final MaterialToolbar MaterialToolbar;

  public final TextView TextView;

  public final MaterialTextView MaterialTextView2;

  public SignInActivity.ClickHandler mPresenter;

  public String mAccount;

  public String mPassword;

  public SignInBinding(Object _bindingComponent, View _root,
      MaterialButton MaterialButton, TextInputEditText TextInputEditText,
      TextInputEditText TextInputEditText2, MaterialToolbar MaterialToolbar, TextView TextView,
      MaterialTextView MaterialTextView2) {
    // 0 observable fields. Only the presenter has a setter here; mAccount and mPassword are plain
    // fields.
    super(_bindingComponent, _root, 0);
    this.MaterialButton = MaterialButton;
    this.TextInputEditText = TextInputEditText;
    this.TextInputEditText2 = TextInputEditText2;
    this.MaterialToolbar = MaterialToolbar;
    this.TextView = TextView;
    this.MaterialTextView2 = MaterialTextView2;
  }

  public abstract void setPresenter(SignInActivity.ClickHandler Presenter);
}
