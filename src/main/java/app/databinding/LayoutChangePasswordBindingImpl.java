package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.ChangePasswordActivity;
import com.telmevik.main.viewmodel.ChangePasswordViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

import java.util.Objects;

import app.adapters.TextBindingAdapter;
import app.callback.BindingClickListener;
import coroutines.Launcher;
import androidx.lifecycle.ViewModelKt;
import app.splash.ChangePasswordTask;
import app.text.StringUtils;

/**
 * Form binding for changing a password. The inputs are bound both ways to the three strings, and
 * validation runs only on submit.
 */
public final class LayoutChangePasswordBindingImpl extends LayoutChangePasswordBinding implements BindingClickListener.ClickCallback {

    public static final SparseIntArray viewIdMap;
    public long pendingFlags;

    /**
     * Copies the typed text into retypePassword through the setter. The setter marks bit 8, so the
     * next pass writes the value back to the field.
     */
    public InverseBindingListener retypePasswordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            TextInputEditText textInputEditText = retypeInput;
            String text = TextBindingAdapter.getText(textInputEditText);
            String str = LayoutChangePasswordBindingImpl.this.retypePassword;
            if (LayoutChangePasswordBindingImpl.this != null) {
                LayoutChangePasswordBindingImpl.this.setRetypePassword(text);
            }
        }
    };

    /**
     * Same as the retype watcher, for the new password and bit 4.
     */
    public InverseBindingListener newPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            TextInputEditText textInputEditText = newPasswordInput;
            String text = TextBindingAdapter.getText(textInputEditText);
            String str = LayoutChangePasswordBindingImpl.this.newPassword;
            if (LayoutChangePasswordBindingImpl.this != null) {
                LayoutChangePasswordBindingImpl.this.setNewPassword(text);
            }
        }
    };

    /**
     * Same as the retype watcher, for the old password and bit 2.
     */
    public InverseBindingListener oldPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            TextInputEditText textInputEditText = oldPasswordInput;
            String text = TextBindingAdapter.getText(textInputEditText);
            String str = LayoutChangePasswordBindingImpl.this.oldPassword;
            if (LayoutChangePasswordBindingImpl.this != null) {
                LayoutChangePasswordBindingImpl.this.setOldPassword(text);
            }
        }
    };

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slots 6 and 7 of the eight-slot array are found by id. Slot 6, the label, is looked up
        // but not kept.
        sparseIntArray.put(R.id.tv_label, 6);
        viewIdMap.put(R.id.tv_error, 7);
    }

    public LayoutChangePasswordBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private LayoutChangePasswordBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order must match the base constructor. Slot 5 is save, 3 is the new input,
        // 2 is the old input, 4 is retype, 1 is the toolbar and 7 is the error text.
        super(bindingComponent, view, (MaterialButton) bindings[5], (TextInputEditText) bindings[3], (TextInputEditText) bindings[2], (TextInputEditText) bindings[4], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[7]);

        this.pendingFlags = -1L;
        MaterialTextView labelText = (MaterialTextView) bindings[6];
        this.saveButton.setTag(null);
        this.newPasswordInput.setTag(null);
        this.oldPasswordInput.setTag(null);
        this.retypeInput.setTag(null);

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Id 2 is submit and id 1 is the toolbar back action. Both must match onBindingClick.
        this.submit = new BindingClickListener(this, 2);
        this.back = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int id, View view) {
        boolean r = true;
        if (id != 1) {
            if (id == 2) {
                // The fields are read at click time, so they hold whatever the watchers last
                // copied in.
                String str = this.oldPassword;
                ChangePasswordActivity.ClickHandler clickHandler = this.handler;
                String str2 = this.newPassword;
                String str3 = this.retypePassword;
                if (clickHandler != null) {
                    r = true;
                } else {
                    r = false;
                }
                if (r) {
                    // Checks run in order: old blank, new blank, retype blank, then new versus
                    // retype. Only the first failure is shown. Null counts as empty.
                    if (str == null || StringUtils.isBlank(str)) {
                        ChangePasswordActivity.showError(clickHandler.activity(), "The old password is empty!");
                    } else if (str2 == null || StringUtils.isBlank(str2)) {
                        ChangePasswordActivity.showError(clickHandler.activity(), "The new password is empty!");
                    } else if (str3 == null || StringUtils.isBlank(str3)) {
                        ChangePasswordActivity.showError(clickHandler.activity(), "The Re-type password is empty!");
                    } else if (!Objects.equals(str2, str3)) {
                        ChangePasswordActivity.showError(clickHandler.activity(), "New password does not match");
                    } else {
                        ChangePasswordViewModel model = ChangePasswordActivity.getViewModel(clickHandler.activity());
                        // Only the old and new passwords go to the task. Retype has already been
                        // checked equal to new.
                        Launcher.launch(ViewModelKt.getViewModelScope(model), null, 0, new ChangePasswordTask(model, str, str2, null), 3);
                    }
                }
            }
        } else {
            ChangePasswordActivity.ClickHandler clickHandler2 = this.handler;
            if (clickHandler2 == null) {
                r = false;
            }
            if (r) {
                // Back finishes the activity. With a null handler it does nothing.
                clickHandler2.activity().finish();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        String str4 = this.oldPassword;
        String str5 = this.newPassword;
        String str6 = this.retypePassword;
        // Bit 16 comes only from invalidateAll. The click listeners and text watchers are attached
        // once, on a full rebind.
        if ((16 & flags) != 0) {
            this.saveButton.setOnClickListener(this.submit);
            TextBindingAdapter.setTextWatcher(this.newPasswordInput, this.newPasswordInputandroidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.oldPasswordInput, this.oldPasswordInputandroidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.retypeInput, this.retypePasswordWatcher);

            this.toolbar.setNavigationOnClickListener(this.back);
        }
        // Each text mask is 16 plus that field's setter bit. For example, 20 is 16 plus 4, so the
        // new password is written on a full rebind or after setNewPassword.
        if ((20 & flags) != 0) {
            TextBindingAdapter.setText(this.newPasswordInput, str5);
        }
        // 18 is 16 plus 2, the old-password bit.
        if ((flags & 18) != 0) {
            TextBindingAdapter.setText(this.oldPasswordInput, str4);
        }
        // 24 is 16 plus 8, the retype bit.
        if ((24 & flags) != 0) {
            TextBindingAdapter.setText(this.retypeInput, str6);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the pending bits with 16. Every text mask includes 16, so all three
            // fields are rewritten.
            this.pendingFlags = 16L;
        }
        requestRebind();
    }

    /** Sets the variable with the given BR id; false when this layout has no such variable. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 13) {
            setHandler((ChangePasswordActivity.ClickHandler) variable);
        } else if (variableId == 30) {
            setNewPassword((String) variable);
        } else if (variableId == 31) {
            setOldPassword((String) variable);
        } else if (variableId == 39) {
            setRetypePassword((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setHandler(ChangePasswordActivity.ClickHandler clickHandler) {
        this.handler = clickHandler;
        synchronized (this) {
            // No mask in executeBindings tests bit 1. handler is read only at click time.
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setNewPassword(String str) {
        this.newPassword = str;
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final void setOldPassword(String str) {
        this.oldPassword = str;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void setRetypePassword(String str) {
        this.retypePassword = str;
        synchronized (this) {
            this.pendingFlags |= 8;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    public final BindingClickListener back;

    public final BindingClickListener submit;
}
