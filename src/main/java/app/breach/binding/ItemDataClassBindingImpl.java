/*
 * Binds one text item: setText stores the string, marks it dirty and schedules a rebind, and
 * executeBindings writes it to the text view through TextBindingAdapter. The constructor's
 * invalidateAll gives a first pass, so the view is set even if setText was never called, in which
 * case null is passed.
 */
package app.breach.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

public final class ItemDataClassBindingImpl extends ItemDataClassBinding {

    // 0x1 text, 0x2 rebind everything
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout mboundView0;

    public ItemDataClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root and the text view, found through their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // finds binding fields, sets variables, and sets the root view
    private ItemDataClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialTextView) bindings[1]);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        // Clears the binding tag now that the view is held in a field.
        this.textView.setTag(null);
        View view = root;
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId, @Nullable Object variable, int fieldId
    ) {
        return false;
    }

    /**
     * Bit 0x1 marks the text as changed; the view updates on the next executeBindings.
     */
    @Override
    public final void setText(@Nullable String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * 0x2 alone is enough because the mask in executeBindings includes it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Applies the changed text to the view.
    @Override
    public final void executeBindings() {
        // Snapshot and clear under the lock, so a setText during the pass is kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        java.lang.String text = this.mText;
        // 0x3 means the text changed or a full rebind; either way the current mText is written,
        // including null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
