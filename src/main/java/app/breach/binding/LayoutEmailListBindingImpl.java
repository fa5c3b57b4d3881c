package app.breach.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevik.breach.viewmodel.BreachEmailViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

import breach.fragment.BreachEmailFragment;
import app.callback.BindingClickListener;
import checks.NullChecks;
import app.adapters.TextBindingAdapter;

/**
 * Email list header: titleText toggles edit mode and actionButton prepares the add-email form.
 */
public final class LayoutEmailListBindingImpl extends app.breach.binding.LayoutEmailListBinding implements BindingClickListener.ClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_toolbar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_list_title, 5);
        // The toolbar at index 3 becomes lineView, and rv_email at index 6 becomes the list.
        sViewsWithIds.put(R.id.rv_email, 6);
    }

    // dirty bits: 2 editable, 8 state, 32 initial bind
    public long mDirtyFlags = -1L;
    public final MaterialTextView titleText;
    public final BindingClickListener mAddClickListener;
    public final BindingClickListener mEditClickListener;

    public LayoutEmailListBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private LayoutEmailListBindingImpl(DataBindingComponent component, View root, Object[] sViewsWithIds) {
        super(component, root, (MaterialButton) sViewsWithIds[2], (RecyclerView) sViewsWithIds[6], (View) sViewsWithIds[3]);
        actionButton.setTag((Object) null);
        ((ConstraintLayout) sViewsWithIds[0]).setTag((Object) null);
        titleText = (MaterialTextView) sViewsWithIds[1];
        titleText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // onClick switches on these ids (2 add, 1 edit), not on field order.
        mAddClickListener = new BindingClickListener(this, 2);
        mEditClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Both branches do nothing when state is null, and both cast the fragment's binding to
     * FragBreachEmailBinding.
     */
    @Override
    public final void onClick(int callbackId, View view) {

        if (callbackId != 1) {
            if (callbackId == 2) {

                BreachEmailFragment breachEmailFragment = state;
                boolean hasFragment = breachEmailFragment != null;
                if (hasFragment) {
                    ViewDataBinding viewDataBinding = breachEmailFragment.getBinding();
                    NullChecks.checkNotNull(viewDataBinding);
                    FragBreachEmailBinding emailSectionBinding = (FragBreachEmailBinding) viewDataBinding;
                    Boolean falseValue = Boolean.FALSE;
                    emailSectionBinding.setVerified(falseValue);
                    breachEmailFragment.emailAdapter.setEditMode(false);

                    ViewDataBinding currentBinding = breachEmailFragment.getBinding();
                    NullChecks.checkNotNull(currentBinding);
                    ((FragBreachEmailBinding) currentBinding).addEmailLayout.setInputText(null);
                    currentBinding = breachEmailFragment.getBinding();
                    NullChecks.checkNotNull(currentBinding);
                    ((FragBreachEmailBinding) currentBinding).setEditable(Boolean.TRUE);
                }
            }
        } else {

            BreachEmailFragment breachEmailFragment = state;
            boolean hasFragment = breachEmailFragment != null;
            if (hasFragment) {

                ViewDataBinding viewDataBinding2 = breachEmailFragment.getBinding();
                NullChecks.checkNotNull(viewDataBinding2);
                // A null isVerified counts as false, so the first click enters edit mode.
                Boolean isVerified = ((FragBreachEmailBinding) viewDataBinding2).mIsVerified;

                // This toggles the state. Verified true becomes false with edit mode off,
                // otherwise true with edit mode on, so verified follows the adapter's edit mode.
                if (isVerified == null ? Boolean.FALSE : isVerified) {
                    ViewDataBinding verifiedBinding = breachEmailFragment.getBinding();
                    NullChecks.checkNotNull(verifiedBinding);
                    FragBreachEmailBinding binding = (FragBreachEmailBinding) verifiedBinding;
                    Boolean falseValue = Boolean.FALSE;
                    binding.setVerified(falseValue);
                    breachEmailFragment.emailAdapter.setEditMode(false);
                } else {
                    ViewDataBinding unverifiedBinding = breachEmailFragment.getBinding();
                    NullChecks.checkNotNull(unverifiedBinding);
                    FragBreachEmailBinding binding = (FragBreachEmailBinding) unverifiedBinding;
                    Boolean trueValue = Boolean.TRUE;
                    binding.setVerified(trueValue);
                    breachEmailFragment.emailAdapter.setEditMode(true);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean editable = this.editable;
        String string = null;
        boolean editable_unwarpped = false;
        // Mask 34 is editable (2) or initial bind (32).
        long editableMask = (long) 34;
        long editableDirty = dirtyFlags & editableMask;
        if (editableDirty != 0) {
            editable_unwarpped = safeUnbox(editable);
            if (editableDirty != 0) {
                if (editable_unwarpped) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            Resources resources = titleText.getResources();
            // true shows the cancel string on titleText, and false or null shows edit.
            if (editable_unwarpped) {
                string = resources.getString(R.string.cancel);
            } else {
                string = resources.getString(R.string.edit);
            }
        }

        String string1 = string;
        // Both click callbacks are attached only on the initial bind. The state bit (8) refreshes
        // no view.
        if ((dirtyFlags & 32) != 0) {
            actionButton.setOnClickListener(mAddClickListener);
            titleText.setOnClickListener(mEditClickListener);
        }
        if ((dirtyFlags & 34) != 0) {
            TextBindingAdapter.setText(titleText, string1);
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
            mDirtyFlags = (long) 32;
        }
        requestRebind();
    }

    /**
     * state is read only when clicked.
     */
    @Override
    public final void setState(BreachEmailFragment state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= (long) 8;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void setEditable(Boolean editable) {
        this.editable = editable;
        synchronized (this) {
            mDirtyFlags |= (long) 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(BreachEmailViewModel viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
