/*
 * Fills a resolved breach row with the domain and breach date of the bound model. setBreachEmail
 * marks bit 1 and requests a rebind. executeBindings takes and clears the flags under the lock and
 * writes both texts when bit 1 or the initial bind bit 2 is set. The nested RecyclerView is only
 * located here, not filled.
 */
package app.breach.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevik.breach.model.BreachEmailModel;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

import app.adapters.TextBindingAdapter;

public final class ItemResolvedBindingImpl extends app.breach.binding.ItemResolvedBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // This id-to-index entry places the nested RecyclerView at bindings[3], after the tagged
        // views at 0 to 2, which is why mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.rv_data_class, 3);
    }

    // dirty bits: 1 breach email, 2 initial bind
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;
    public final MaterialTextView domainText;
    public final MaterialTextView breachDateText;


    public ItemResolvedBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ItemResolvedBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The RecyclerView goes to the superclass, which stores it as recyclerView.
        super(component, root, (RecyclerView) bindings[3]);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag((Object) null);
        domainText = (MaterialTextView) bindings[1];
        domainText.setTag((Object) null);
        breachDateText = (MaterialTextView) bindings[2];
        breachDateText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BreachEmailModel breachEmail = this.breachEmail;
        // Mask 3 is breach email (1) or initial bind (2).
        long breachEmailDirty = mDirtyFlags & (long) 3;
        String mBreachEmailGetBreachDate = null;
        String mBreachEmailGetDomain = null;
        if (breachEmailDirty != 0) {
            // A null model leaves both strings null, and both texts are still set, with null.
            if (breachEmail != null) {
                mBreachEmailGetDomain = breachEmail.getDomain();
                mBreachEmailGetBreachDate = breachEmail.getBreachDate();
            }
        }
        if (breachEmailDirty != 0) {
            TextBindingAdapter.setText(this.domainText, mBreachEmailGetDomain);
            TextBindingAdapter.setText(this.breachDateText, mBreachEmailGetBreachDate);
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
            // Bit 2 is in the only mask, so this alone makes the next pass rewrite both texts.
            mDirtyFlags = (long) 2;
        }

        requestRebind();
    }

    @Override
    public final void setBreachEmail(BreachEmailModel breachEmail) {
        this.breachEmail = breachEmail;
        synchronized (this) {
            mDirtyFlags |= (long) 1;
        }

        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so only the setter marks the row dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
