/*
 * Data binding for the sign-in screen keeps the email and password fields in two-way sync with the
 * email and password properties, and sends three kinds of click to one onClick. The constructor
 * maps the views, builds two text watchers and three click listeners, then calls invalidateAll,
 * whose bit makes executeBindings attach them all. Each typed change stores the text, sets a dirty
 * bit and asks for a rebind; executeBindings then writes only the properties whose bits are set.
 * Clicks read the presenter that setPresenter stores, and they do nothing while it is null.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;

import app.callback.BindingClickListener;
import app.viewmodel.SignInRequest;
import app.toast.ToastUtils;
import app.util.CommonUtils;
import com.telmevik.main.activity.ForgotPasswordActivity;
import com.telmevik.main.activity.SignInActivity;
import com.telmevik.main.viewmodel.SignInViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

import java.util.Objects;

import coroutines.Launcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActivitySignInBindingImpl extends ActivitySignInBinding implements BindingClickListener.ClickCallback {
    /**
     * Gives the view with id tv_create_account slot 6 of the 7-slot array that mapBindings fills;
     * the other slots come from the layout's binding tags, and slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final BindingClickListener signInListener;
    public InverseBindingListener emailWatcher;
    public final BindingClickListener forgotPasswordListener;
    public final BindingClickListener closeListener;
    public InverseBindingListener passwordWatcher;
    /**
     * Dirty bits: 1 password, 2 presenter, 4 email, 8 full rebind of listeners and both texts. The
     * start value of -1 makes hasPendingBindings true until the constructor's invalidateAll
     * narrows it to 8.
     */
    public long mDirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.tv_create_account, 6);
    }

    public ActivitySignInBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor
    private ActivitySignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[5], (TextInputEditText) bindings[2], (TextInputEditText) bindings[3], (MaterialToolbar) bindings[1], (TextView) bindings[6], (MaterialTextView) bindings[4]);
        // Two-way path for the email field: it reads the current text, stores it in email and sets
        // bit 4, so the next executeBindings writes it back. TextViewBindingAdapter.setText leaves
        // unchanged text alone, so this does not loop.
        this.emailWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ActivitySignInBindingImpl.this.emailInput);
                ActivitySignInBindingImpl binding = ActivitySignInBindingImpl.this;
                if (!(binding != null)) return;
                binding.email = text;
                synchronized (binding) {
                    binding.mDirtyFlags |= 4;
                }
                binding.notifyPropertyChanged(17);
                binding.requestRebind();
            }
        };
        // Works like the email watcher, but for the password field and bit 1.
        this.passwordWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ActivitySignInBindingImpl.this.passwordInput);
                ActivitySignInBindingImpl binding = ActivitySignInBindingImpl.this;
                if (!(binding != null)) return;
                binding.password = text;
                synchronized (binding) {
                    binding.mDirtyFlags |= 1;
                }
                binding.notifyPropertyChanged(32);
                binding.requestRebind();
            }
        };
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.signInButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        this.forgotPasswordText.setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        // The number given to each listener is the case onClick switches on: 1 close, 2 forgot
        // password, 3 sign in.
        this.forgotPasswordListener = new BindingClickListener(this, 2);
        this.signInListener = new BindingClickListener(this, 3);
        this.closeListener = new BindingClickListener(this, 1);
        // Sets the flags to 8, so the first executeBindings attaches the listeners and watchers
        // and pushes both texts.
        invalidateAll();
    }

    @Override
    public void onClick(int viewId, View view) {
        // Each flag starts at 1 (blank). It drops to 0 only for a non-null value that isBlank
        // rejects, so null always counts as blank.
        int emailBlank = 1;
        int passwordBlank = 1;
        switch (viewId) {
            case 1:
                // Toolbar navigation: finishes the activity held by the presenter.
                SignInActivity.ClickHandler presenter = this.presenter;
                if (presenter != null) {
                    SignInActivity activity = presenter.activity;
                    activity.finish();
                }
                break;
            case 2:
                // Forgot-password text: opens ForgotPasswordActivity from the presenter's
                // activity.
                SignInActivity.ClickHandler presenter2 = this.presenter;
                if (presenter2 != null) {
                    Objects.requireNonNull(presenter2);
                    SignInActivity activity2 = presenter2.activity;
                    Intent intent = new Intent(activity2, ForgotPasswordActivity.class);
                    activity2.startActivity(intent);
                }
                break;
            case 3:
                // Sign-in button: reads the stored values, which the watchers keep current, then
                // checks them in order and stops at the first failure with a short toast. The
                // order is blank email, email that CommonUtils rejects, blank password, password
                // under 6 characters. For example, "abc12" with a valid email fails only the last
                // check (length 5) and shows password_error.
                String password = this.password;
                String email = this.email;
                SignInActivity.ClickHandler presenter3 = this.presenter;
                if (presenter3 != null) {
                    Objects.requireNonNull(presenter3);
                    if (email != null && !StringsKt.isBlank(email)) {
                        emailBlank = 0;
                    }
                    if (emailBlank != 0) {
                        String string = presenter3.activity.getString(R.string.enter_email);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.enter_email)");
                        ToastUtils.show(string, 0, null);
                        break;
                    } else {
                        if (!CommonUtils.isValidEmail(email)) {
                            String string2 = presenter3.activity.getString(R.string.email_error);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.email_error)");
                            ToastUtils.show(string2, 0, null);
                            break;
                        } else {
                            if (password != null && !StringsKt.isBlank(password)) {
                                passwordBlank = 0;
                            }
                            if (passwordBlank != 0) {
                                String string3 = presenter3.activity.getString(R.string.create_password);
                                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.create_password)");
                                ToastUtils.show(string3, 0, null);
                                break;
                            } else if (password.length() < 6) {
                                String string4 = presenter3.activity.getString(R.string.password_error);
                                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.password_error)");
                                ToastUtils.show(string4, 0, null);
                                break;
                            } else {
                                // All checks passed: launches a SignInRequest built from email,
                                // password and the view model on the view model's scope.
                                SignInViewModel viewModel = SignInActivity.getViewModel(presenter3.activity);
                                Intrinsics.checkNotNullParameter(email, "email");
                                Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new SignInRequest(email, password, viewModel), 3);
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        // Takes and clears the dirty bits under the lock, so changes that arrive during the pass
        // set fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String password = this.password;
        String email = this.email;
        // Bit 8 also counts for each text: 9 means password bit 1 or bit 8, 12 means email bit 4
        // or bit 8. Presenter bit 2 touches no view, because clicks read presenter directly.
        long passwordFlags = 9 & dirtyFlags;
        long emailFlags = 12 & dirtyFlags;
        // Listeners and watchers are attached only on a full rebind, which follows invalidateAll.
        if ((dirtyFlags & 8) != 0) {
            this.signInButton.setOnClickListener(this.signInListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordWatcher);
            this.toolbar.setNavigationOnClickListener(this.closeListener);
            this.forgotPasswordText.setOnClickListener(this.forgotPasswordListener);
        }
        if (emailFlags != 0) {
            TextViewBindingAdapter.setText(this.emailInput, email);
        }
        if (passwordFlags != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, including the -1 start value.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them: 8 alone already covers both texts and
            // every listener.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /** Sets the variable with the given BR id; false when this layout has no such variable. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the only variable id this layout accepts.
        if (variableId == 13) {
            setPresenter((SignInActivity.ClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _binding, int fieldId) {
        // No observable fields are tracked, so there is never a field change to report.
        return false;
    }

    @Override
    public void setPresenter(SignInActivity.ClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 2 only schedules a pass; executeBindings binds nothing for the presenter itself.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}
