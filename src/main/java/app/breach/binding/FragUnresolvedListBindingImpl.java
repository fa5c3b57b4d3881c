/*
 * Binds the unresolved list fragment, which has no variables: it only finds the safe message view
 * and the list by id and tags the root with this binding. The one dirty bit keeps
 * hasPendingBindings and the rebind cycle working until the first executeBindings clears it.
 */
package app.breach.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinia.vpn.R;

public final class FragUnresolvedListBindingImpl extends FragUnresolvedListBinding {

    /**
     * Both views are found by id only: slot 1 becomes safeText and slot 2 the list.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_safe, 1);
        sViewsWithIds.put(R.id.rv_unresolved, 2);
    }
    // 0x1 rebind everything
    public long mDirtyFlags = -1L;

    /**
     * Three slots: the root in 0 and the two id-found views in 1 and 2.
     */
    public FragUnresolvedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // finds binding fields, sets variables, and sets the root view
    private FragUnresolvedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[1], (RecyclerView) bindings[2]);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        View view = root;
        view.setTag(R.id.dataBinding, this);
        // Schedules one pass, which changes no view.
        invalidateAll();
    }

    /**
     * Nothing is observed, so no field change marks anything dirty.
     */
    @Override
    public final boolean onFieldChange(
        int localFieldId, @Nullable Object variable, int fieldId
    ) {
        return false;
    }

    /**
     * True only from construction or invalidateAll until executeBindings clears the flag.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Nothing to bind; only clears the pending flags.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * There are no variables, so setting one by id always returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
