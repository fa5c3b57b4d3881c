/*
 * Connects the create-account layout to its variables and turns clicks into actions. Setters and
 * the two text watchers set bits in dirtyFlags under the binding's lock and request a rebind.
 * executeBindings then takes and clears the bits and pushes only the affected parts to the views.
 * The watchers copy typed text back into email and password, so a submit click reads the current
 * form. Submit checks email, then password, and starts sign-up only when every check passes, while
 * back finishes the activity; both do nothing until a handler is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.telmevik.main.activity.CreateAccountActivity;
import com.telmevik.main.viewmodel.CreateAccountViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

import app.viewmodel.SignUpTask;
import app.text.StringUtils;
import app.toast.ToastUtils;
import app.util.CommonUtils;
import app.adapters.TextBindingAdapter;
import app.callback.BindingClickListener;

import coroutines.Launcher;

public final class ActivityCreateAccountBindingImpl extends ActivityCreateAccountBinding implements BindingClickListener.ClickCallback {

    /**
     * Views with ids but no bindings, placed in slots 5 to 7 of the array mapBindings builds.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cb_agree, 5);
        sViewsWithIds.put(R.id.tv_label_1, 6);
        sViewsWithIds.put(R.id.tv_label_2, 7);
    }

    public final BindingClickListener backListener;
    public final BindingClickListener submitListener;

    public EmailWatcher emailWatcher = new EmailWatcher();
    public PasswordWatcher passwordWatcher = new PasswordWatcher();
    /**
     * Bits: 1 password changed, 2 handler set, 4 email changed, 8 rebind everything. For example,
     * typing in the email field sets 4, so the next executeBindings runs only the 0xC group and
     * rewrites the email text.
     */
    public long dirtyFlags;

    public ActivityCreateAccountBindingImpl(DataBindingComponent component, View root) {
        // Builds an 8-slot array: slots 0 to 4 come from the layout's tagged views, 5 to 7 from
        // sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private ActivityCreateAccountBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(
                component,
                root,
                (MaterialButton) bindings[4],
                (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[3],
                (MaterialToolbar) bindings[1],
                (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[7]
        );

        MaterialCheckBox cbAgree = (MaterialCheckBox) bindings[5];
        dirtyFlags = -1L;

        // mapBindings has already used these tags to find the views, so they are cleared.
        submitButton.setTag(null);
        emailInput.setTag(null);
        passwordInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        toolbar.setTag(null);

        // Lets the root view be traced back to this binding.
        root.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 tell onClick whether back or submit was pressed.
        backListener = new BindingClickListener(this, 1);
        submitListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 alone is enough, because every group in executeBindings includes bit 8 in its
            // mask.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /** Sets the variable with the given BR id; false when this layout has no such variable. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only 13, the handler, is accepted; 17 and 32, which the watchers announce for email and
        // password, return false.
        if (variableId == 13) {
            setHandler((CreateAccountActivity.ClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void setHandler(CreateAccountActivity.ClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 2 starts no binding group; the handler is only read when a click arrives.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String password;
        String email;

        // Taking and zeroing the bits under the lock means a change made during the binding pass
        // sets fresh bits and gets its own rebind.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        password = this.password;
        email = this.email;

        // Listeners and watchers are attached only on a full rebind; they read the current fields
        // at event time, so later changes need no reattachment.
        if ((dirty & 0x8L) != 0L) {
            submitButton.setOnClickListener(submitListener);
            TextBindingAdapter.setTextWatcher(emailInput, emailWatcher);
            TextBindingAdapter.setTextWatcher(passwordInput, passwordWatcher);
            toolbar.setNavigationOnClickListener(backListener);
        }
        // Runs when the email watcher set bit 4 or on a full rebind; 0x9 below does the same for
        // the password with bit 1.
        if ((dirty & 0xCL) != 0L) {
            TextBindingAdapter.setText(emailInput, email);
        }
        if ((dirty & 0x9L) != 0L) {
            TextBindingAdapter.setText(passwordInput, password);
        }
    }

    private class PasswordWatcher implements InverseBindingListener {
        @Override
        public void onChange() {
            // Fires as the user edits the password; the text read back from the input becomes the
            // binding's password.
            String text = TextBindingAdapter.getText(passwordInput);
            ActivityCreateAccountBindingImpl binding = ActivityCreateAccountBindingImpl.this;
            if (binding != null) {
                binding.password = text;
                synchronized (binding) {
                    binding.dirtyFlags |= 0x1L;
                }
                binding.notifyPropertyChanged(32);
                binding.requestRebind();
            }
        }
    }

    private class EmailWatcher implements InverseBindingListener {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getText(emailInput);
            ActivityCreateAccountBindingImpl binding = ActivityCreateAccountBindingImpl.this;
            if (binding != null) {
                binding.email = text;
                synchronized (binding) {
                    binding.dirtyFlags |= 0x4L;
                }
                binding.notifyPropertyChanged(17);
                binding.requestRebind();
            }
        }
    }

    @Override
    public final void onClick(int id, View view) {
        ActivityCreateAccountBindingImpl binding = this;

        // Id 2 is submit; id 1, the else branch, is back.
        if (id != 1) {
            if (id == 2) {
                String password = binding.password;
                String email = binding.email;
                CreateAccountActivity.ClickHandler handler = binding.handler;
                // state is used first as a flag and later holds the password length.
                int state = 0;
                if (handler != null) {
                    state = 1;
                }
                if (state != 0) {
                    // Validate the form before starting the sign-up
                    state = 1;
                    // A null email counts as blank, because state stays 1.
                    if (email != null) {
                        boolean notBlank = !StringUtils.isBlank(email);
                        state = 0;
                        if (!notBlank) {
                            state = 1;
                        }
                    }
                    if (state != 0) {
                        ToastUtils.show(R.string.enter_email);
                    } else {
                        // Only an email that is non-blank and passes isValidEmail reaches the
                        // password checks.
                        if (CommonUtils.isValidEmail(email)) {
                            state = 1;
                            if (password != null) {
                                boolean notBlank2 = !StringUtils.isBlank(password);
                                state = 0;
                                if (!notBlank2) {
                                    state = 1;
                                }
                            }
                            if (state != 0) {
                                ToastUtils.show(R.string.create_password);
                            } else {
                                state = 0;
                                if (password != null) {
                                    // A five-character password such as abc12 gives state 5 and
                                    // the password_error toast; abc123 gives 6 and starts sign-up.
                                    state = password.length();
                                }
                                if (state < 6) {
                                    ToastUtils.show(R.string.password_error);
                                } else {
                                    CreateAccountViewModel viewModel = CreateAccountActivity.getViewModel(handler.activity);
                                    // The sign-up work runs in the view model's scope with the
                                    // entered email and password.
                                    Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new SignUpTask(viewModel, email, password), 3);
                                }
                            }
                        } else {
                            ToastUtils.show(R.string.email_error);
                        }
                    }
                }
            }
        } else {
            CreateAccountActivity.ClickHandler handler = binding.handler;
            int state = 0;
            if (handler != null) {
                state = 1;
            }
            if (state != 0) {
                // With no handler the back click is ignored.
                handler.activity.finish();
            }
        }
    }
}
