/*
 * Concrete binding for the main screen that only locates views: it finds the pager and the bottom
 * navigation bar and has no variables, expressions or click handling. executeBindings merely
 * clears the dirty flags, and setVariable rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvinia.vpn.R;

public final class ActivityMainBindingImpl extends ActivityMainBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    static {

        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by view id, and slot 0, the root, by its binding tag. This fits
        // the three-slot count passed to mapBindings.
        sViewsWithIds.put(R.id.vp2, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        ,(BottomNavigationView) bindings[2]
        ,(ViewPager2) bindings[1]
        );
        // All bits are set only until invalidateAll narrows them to 0x1 below.
        this.mDirtyFlags = -1L;
        final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // The single bit 0x1 keeps hasPendingBindings true until the first pass clears it.
                this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this binding declares no variables.
        return false;
    }
}
