/*
 * Binding for the check-email dialog, whose single button closes the dialog and finishes the
 * activity hosting it. setDialog stores the dialog and sets bit 1, invalidateAll sets bit 2, and
 * executeBindings attaches the click listener only when bit 2 is set. The dialog is read at click
 * time, so it can be set before or after the first pass.
 */
package app.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.dialog.CheckEmailDialog;
import com.google.android.material.button.MaterialButton;
import com.ixvinia.vpn.R;

public final class DialogCheckEmailBindingImpl extends DialogCheckEmailBinding implements BindingClickListener.ClickCallback {
    /**
     * Only the window and message views get slots by id (2 and 3); mapBindings finds the button in
     * slot 1 and the root in slot 0 from the layout's binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final MaterialButton button;
    public final BindingClickListener okClickListener;

    public long mDirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.iv_window, 2);
        VIEW_IDS.put(R.id.tv_msg, 3);
    }

    public DialogCheckEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor
    private DialogCheckEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button = (MaterialButton) bindings[1];
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Its number 1 reaches onClick as viewId, which onClick ignores because there is only one
        // button.
        this.okClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(int viewId, View view) {
        // Nothing happens while no dialog is set. When one is set, it is dismissed first, and then
        // its activity is finished if the dialog is still attached to one.
        CheckEmailDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            Activity activity = dialog.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2 matters here; bit 1 from setDialog schedules a pass that binds nothing.
        if ((2 & dirtyFlags) != 0) {
            this.button.setOnClickListener(this.okClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _binding, int fieldId) {
        return false;
    }

    @Override
    public void setDialog(CheckEmailDialog checkEmailDialog) {
        this.dialog = checkEmailDialog;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 13) {
            setDialog((CheckEmailDialog) variable);
        } else {
            return false;
        }
        return true;
    }
}
