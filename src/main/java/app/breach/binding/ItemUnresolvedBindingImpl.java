/*
 * Fills an unresolved breach row and wires its resolve button. The setters store the handler or
 * the model, mark bit 1 or 2 and request a rebind. executeBindings clears the flags under the lock
 * and writes the domain and breach date when the model bit or the initial bind bit is set. It
 * attaches the button listener on the initial bind only. A button click reaches onClick, which
 * hands the current model to the handler's onItemClick callback.
 */
package app.breach.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevik.breach.model.BreachEmailModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

import java.util.Objects;

import app.callback.BindingClickListener;
import checks.NullChecks;
import kotlin.jvm.functions.Function1;
import app.adapters.TextBindingAdapter;
import ui.breach.list.UnresolvedBreachAdapter;

public final class ItemUnresolvedBindingImpl extends app.breach.binding.ItemUnresolvedBinding implements BindingClickListener.ClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The nested RecyclerView is placed at bindings[4], after the four tagged views, so
        // mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.rv_data_class, 4);
    }

    // dirty bits: 1 item handler, 2 breach email, 4 initial bind
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;
    public final MaterialTextView domainText;
    public final MaterialTextView breachDateText;
    public final MaterialButton resolveButton;
    public final BindingClickListener mClickListener;

    public ItemUnresolvedBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ItemUnresolvedBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RecyclerView) bindings[4]);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag((Object) null);
        domainText = (MaterialTextView) bindings[1];
        domainText.setTag((Object) null);
        breachDateText = (MaterialTextView) bindings[2];
        breachDateText.setTag((Object) null);
        resolveButton = (MaterialButton) bindings[3];
        resolveButton.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // This is the only listener; it uses id 1, and onClick does not check the id.
        mClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int callbackId, View view) {
        UnresolvedBreachAdapter unresolvedBreachAdapter = this.itemHandler;
        BreachEmailModel breachEmailModel = breachEmail;
        // With no handler the click does nothing, and with a handler but no model the null model
        // goes to NullChecks.checkParameter instead of being skipped. A handler whose onItemClick
        // is null also ends the click without a call.
        if (unresolvedBreachAdapter != null) {
            Objects.requireNonNull(unresolvedBreachAdapter);
            NullChecks.checkParameter(breachEmailModel, "breachEmailModel");
            Function1<? super BreachEmailModel, kotlin.Unit> onItemClick = unresolvedBreachAdapter.onItemClick;
            if (onItemClick != null) {
                onItemClick.invoke(breachEmailModel);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BreachEmailModel breachEmail = this.breachEmail;
        // Mask 6 is breach email (2) or initial bind (4); the handler bit 1 is in no mask because
        // the handler is read only in onClick.
        long breachEmailDirty = mDirtyFlags & (long) 6;
        String mBreachEmailGetBreachDate = null;
        String mBreachEmailGetDomain = null;
        if (breachEmailDirty != 0) {
            if (breachEmail != null) {
                mBreachEmailGetDomain = breachEmail.getDomain();
                mBreachEmailGetBreachDate = breachEmail.getBreachDate();
            }
        }

        if (breachEmailDirty != 0) {
            TextBindingAdapter.setText(domainText, mBreachEmailGetDomain);
            TextBindingAdapter.setText(breachDateText, mBreachEmailGetBreachDate);
        }

        // The listener field is final and reads the handler and model at click time, so attaching
        // it once is enough.
        if ((mDirtyFlags & 4) != 0) {
            resolveButton.setOnClickListener(mClickListener);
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
            // Bit 4 is in both masks, so replacing any pending bits still refreshes the texts and
            // attaches the listener.
            mDirtyFlags = (long) 4;
        }
        requestRebind();
    }

    @Override
    public final void setItemHandler(UnresolvedBreachAdapter handler) {
        this.itemHandler = handler;
        synchronized (this) {
            mDirtyFlags |= (long) 1;
        }
        // Setting the handler triggers a rebind that changes no view.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setBreachEmail(BreachEmailModel breachEmail) {
        this.breachEmail = breachEmail;
        synchronized (this) {
            mDirtyFlags |= (long) 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
