/*
 * Two-way binds the change-password form and handles its two clicks. Bits in pendingFlags mark
 * what changed: 1 handler, 2 old password, 4 new password, 8 retype and 16 full rebind. The first
 * rebind attaches the click listeners and text watchers. After that, typing in an input calls the
 * matching setter through an InverseBindingListener, and a later rebind writes that string back
 * into its input. Tapping save checks the fields in a fixed order and either shows an error or
 * starts the change in the view model's scope. Back finishes the activity.
 */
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
import app.viewmodel.ChangePasswordTask;
import app.text.StringUtils;

public final class LayoutChangePasswordBindingImpl extends LayoutChangePasswordBinding implements BindingClickListener.ClickCallback {

    public static final SparseIntArray viewIdMap;
    public long pendingFlags;

    /**
     * Fires when the retype input's text changes. It copies the current text into retypePassword
     * through the setter, which sets bit 8 and requests a rebind.
     */
    public InverseBindingListener retypePasswordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextBindingAdapter.getText(retypeInput);
            if (LayoutChangePasswordBindingImpl.this != null) {
                LayoutChangePasswordBindingImpl.this.setRetypePassword(text);
            }
        }
    };

    public InverseBindingListener newPasswordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextBindingAdapter.getText(newPasswordInput);
            if (LayoutChangePasswordBindingImpl.this != null) {
                LayoutChangePasswordBindingImpl.this.setNewPassword(text);
            }
        }
    };

    public InverseBindingListener oldPasswordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextBindingAdapter.getText(oldPasswordInput);
            if (LayoutChangePasswordBindingImpl.this != null) {
                LayoutChangePasswordBindingImpl.this.setOldPassword(text);
            }
        }
    };

    static {
        // Only the label and error views lack binding tags. They go to slots 6 and 7 of the 8-slot
        // array.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_label, 6);
        viewIdMap.put(R.id.tv_error, 7);
    }

    public LayoutChangePasswordBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private LayoutChangePasswordBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 is the save button, slots 2 to 4 are the old, new and retype inputs, and slot 1
        // is the toolbar, in the parent constructor's parameter order.
        super(bindingComponent, view, (MaterialButton) bindings[5], (TextInputEditText) bindings[3], (TextInputEditText) bindings[2], (TextInputEditText) bindings[4], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[7]);

        this.pendingFlags = -1L;
        MaterialTextView labelText = (MaterialTextView) bindings[6];
        this.saveButton.setTag(null);
        this.newPasswordInput.setTag(null);
        this.oldPasswordInput.setTag(null);
        this.retypeInput.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Id 2 is the save button and id 1 is toolbar navigation. onClick branches on these ids.
        this.submit = new BindingClickListener(this, 2);
        this.back = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int id, View view) {
        boolean hasHandler = true;
        // Any id other than 1 or 2 falls through and does nothing.
        if (id != 1) {
            if (id == 2) {
                String oldPassword = this.oldPassword;
                ChangePasswordActivity.ClickHandler handler = this.handler;
                String newPassword = this.newPassword;
                String retypePassword = this.retypePassword;
                if (handler != null) {
                    hasHandler = true;
                } else {
                    hasHandler = false;
                }
                if (hasHandler) {
                    // Only the first failing check shows an error, in this order: old empty, new
                    // empty, retype empty, then mismatch. For example, old "a", new "b" and retype
                    // "c" passes the three empty checks and reports "New password does not match".
                    if (oldPassword == null || StringUtils.isBlank(oldPassword)) {
                        ChangePasswordActivity.showError(handler.activity(), "The old password is empty!");
                    } else if (newPassword == null || StringUtils.isBlank(newPassword)) {
                        ChangePasswordActivity.showError(handler.activity(), "The new password is empty!");
                    } else if (retypePassword == null || StringUtils.isBlank(retypePassword)) {
                        ChangePasswordActivity.showError(handler.activity(), "The Re-type password is empty!");
                    } else if (!Objects.equals(newPassword, retypePassword)) {
                        ChangePasswordActivity.showError(handler.activity(), "New password does not match");
                    } else {
                        ChangePasswordViewModel model = ChangePasswordActivity.getViewModel(handler.activity());
                        // Runs only when all checks pass. The old and new passwords go to
                        // ChangePasswordTask. The retype value is used only for the equality check
                        // above.
                        Launcher.launch(ViewModelKt.getViewModelScope(model), null, 0, new ChangePasswordTask(model, oldPassword, newPassword), 3);
                    }
                }
            }
        } else {
            ChangePasswordActivity.ClickHandler handler = this.handler;
            if (handler == null) {
                hasHandler = false;
            }
            if (hasHandler) {
                // A missing handler leaves back navigation doing nothing.
                handler.activity().finish();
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
        String oldPassword = this.oldPassword;
        String newPassword = this.newPassword;
        String retypePassword = this.retypePassword;
        // Bit 16 comes only from invalidateAll, so listeners and text watchers are attached once
        // per full rebind, not on every keystroke.
        if ((16 & flags) != 0) {
            this.saveButton.setOnClickListener(this.submit);
            TextBindingAdapter.setTextWatcher(this.newPasswordInput, this.newPasswordWatcher);
            TextBindingAdapter.setTextWatcher(this.oldPasswordInput, this.oldPasswordWatcher);
            TextBindingAdapter.setTextWatcher(this.retypeInput, this.retypePasswordWatcher);

            this.toolbar.setNavigationOnClickListener(this.back);
        }
        // Mask 20 is 16 + 4, mask 18 is 16 + 2 and mask 24 is 16 + 8. So each input is written
        // only on a full rebind or when its own string was set.
        if ((20 & flags) != 0) {
            TextBindingAdapter.setText(this.newPasswordInput, newPassword);
        }
        if ((flags & 18) != 0) {
            TextBindingAdapter.setText(this.oldPasswordInput, oldPassword);
        }
        if ((24 & flags) != 0) {
            TextBindingAdapter.setText(this.retypeInput, retypePassword);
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
            // A full rebind sets only bit 16, which every mask in executeBindings includes.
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
    public final void setHandler(ChangePasswordActivity.ClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 1 is recorded, but no branch in executeBindings checks it. The handler is read
            // directly when a click happens.
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void setRetypePassword(String retypePassword) {
        this.retypePassword = retypePassword;
        synchronized (this) {
            this.pendingFlags |= 8;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    public final BindingClickListener back;

    public final BindingClickListener submit;
}
