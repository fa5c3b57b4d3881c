/*
 * Binds the no-resolved layout, which has only its root LinearLayout and no variables.
 * invalidateAll sets bit 1 and requests a rebind, and hasPendingBindings reports true until
 * executeBindings runs. executeBindings only clears the flag, since there is no view content to
 * update.
 */
package app.breach.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvinia.vpn.R;

public final class LayoutNoResolvedBindingImpl extends app.breach.binding.LayoutNoResolvedBinding {

    public long mDirtyFlags = -1L;

    public LayoutNoResolvedBindingImpl(DataBindingComponent component, View root) {
        // One slot is enough because only the root is mapped.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private LayoutNoResolvedBindingImpl(DataBindingComponent component, View root, Object[] arrObjArr) {
        super(component, root);
        ((LinearLayout) arrObjArr[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // This rebind request is what clears the flag set by invalidateAll.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {

            mDirtyFlags = (long) 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so any attempt to set one returns false.
        return false;
    }
}
