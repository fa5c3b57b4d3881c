/*
 * Splash screen binding with no variables: it only maps the layout's views and hands three of them
 * to the base class. Its dirty flags serve only the binding lifecycle: invalidateAll sets bit 1,
 * and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

public final class ActivitySplashBindingImpl extends ActivitySplashBinding {
    /**
     * Maps six ids to slots 1 to 6 of the 7-slot array that mapBindings fills; slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.iv_logo, 1);
        VIEW_IDS.put(R.id.iv_brand, 2);
        VIEW_IDS.put(R.id.iv_progress_background, 3);
        VIEW_IDS.put(R.id.iv_progress_foreground, 4);
        VIEW_IDS.put(R.id.tv_progress, 5);
        VIEW_IDS.put(R.id.group_progress, 6);
    }

    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor
    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view passed as progressBar is the one in slot 4 (iv_progress_foreground).
        super(bindingComponent, root, (Group) bindings[6], (ShapeableImageView) bindings[4], (MaterialTextView) bindings[5]);
        // -1 marks everything pending until invalidateAll sets it to 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; clearing the flags is all a pass does, after which hasPendingBindings
        // returns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _binding, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
