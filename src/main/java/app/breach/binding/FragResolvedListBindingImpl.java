/*
 * Binds the resolved list fragment by showing the included empty-state layout when noResolved is
 * true and hiding it otherwise; the list view itself gets no bound values. The setter marks a bit
 * and schedules a rebind, and executeBindings sets the visibility before running the included
 * binding. The included layout is a contained binding, so invalidateAll and hasPendingBindings
 * reach it too.
 */
package app.breach.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinia.vpn.R;

public final class FragResolvedListBindingImpl extends FragResolvedListBinding {

    /**
     * The root includes layout_no_resolved at slot 1, and the view with id rv_unresolved is found
     * by id into slot 2, which becomes resolvedList.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_no_resolved"}, new int[]{1},
                new int[]{R.layout.layout_no_resolved});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_unresolved, 2);
    }
    // 0x1 noResolvedLayout, 0x2 noResolved, 0x4 rebind everything
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout mboundView0;

    /**
     * Three slots: the root, the include and the id-found list.
     */
    public FragResolvedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // finds binding fields, sets variables, and sets the root view
    private FragResolvedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LayoutNoResolvedBinding) bindings[1], (RecyclerView) bindings[2]);
        // Links the included binding so that its field changes reach onFieldChange here.
        if (this.noResolvedLayout != null) {
            setContainedBinding(this.noResolvedLayout);
        }
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        View view = root;
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId, @Nullable Object variable, int fieldId
    ) {
        // localFieldId 0 is the included empty-state layout.
        switch(localFieldId) {
            case 0 :
                return onChangeNoResolvedLayout((LayoutNoResolvedBinding) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeNoResolvedLayout(LayoutNoResolvedBinding noResolvedLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 is the only variable bit; it drives the empty-state visibility.
     */
    @Override
    public final void setNoResolved(@Nullable Boolean noResolved) {
        this.mNoResolved = noResolved;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    /**
     * Pending if this binding has flags left or the included layout has work pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false
            || this.noResolvedLayout.hasPendingBindings();
    }

    /**
     * Invalidates the child too, so the next pass rebinds both.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        this.noResolvedLayout.invalidateAll();
        requestRebind();
    }

    // Applies the changed variables to the views and the included layout.
    @Override
    public final void executeBindings() {
        // Snapshot and clear under the lock, so a change made during the pass waits for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        java.lang.Boolean noResolved = this.mNoResolved;
        boolean noResolvedUnboxed = false;
        int noResolvedVisibility = 0;
        // 0x6 means noResolved changed or a full rebind is pending. A null noResolved unboxes to
        // false and hides the included layout; true shows it.
        if ((dirtyFlags & 0x6L) != 0) {
            noResolvedUnboxed = ViewDataBinding.safeUnbox(noResolved);
            if((dirtyFlags & 0x6L) != 0) {
                if(noResolvedUnboxed) {

                    dirtyFlags |= 0x10L;
                }
                else {

                    dirtyFlags |= 0x8L;
                }
            }
            if(noResolvedUnboxed){

            noResolvedVisibility = View.VISIBLE;
            }
            else {

            noResolvedVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.noResolvedLayout.getRoot().setVisibility(noResolvedVisibility);
        }
        // Runs the included binding after its root visibility has been set.
        executeBindingsOn(this.noResolvedLayout);
    }

    /**
     * No variable can be set by id; use setNoResolved.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
