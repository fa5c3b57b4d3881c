/*
 * Binds the email list header so its edit label and add button drive the hosting fragment's
 * FragBreachEmailBinding and email adapter. The constructor maps seven views, captures the ones it
 * needs, makes two click listeners and calls invalidateAll, so the first executeBindings attaches
 * both listeners and sets the label text. Each setter marks a dirty bit, notifies a property id
 * and requests a rebind, and executeBindings takes and clears the flags under the lock and
 * refreshes only the views they cover. The click paths read fragment at click time and write edit
 * mode, input text and editable state back through the fragment's binding.
 */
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
 * Email list header: editLabel toggles edit mode and addButton prepares the add-email form.
 */
public final class LayoutEmailListBindingImpl extends app.breach.binding.LayoutEmailListBinding implements BindingClickListener.ClickCallback {

    /**
     * Maps ids of views with no expressions to their slots in the bindings array, 3 to 6, after
     * the bound views at 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_toolbar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_list_title, 5);
        // The toolbar at index 3 becomes toolbarView, and rv_email at index 6 becomes the list.
        sViewsWithIds.put(R.id.rv_email, 6);
    }

    // dirty bits: 2 editMode, 8 fragment, 32 initial bind
    public long mDirtyFlags = -1L;
    public final MaterialTextView editLabel;
    public final BindingClickListener mAddClickListener;
    public final BindingClickListener mEditClickListener;

    /**
     * Seven slots: 0 is the root ConstraintLayout, 1 the edit label, 2 the add button, and 3 to 6
     * come from sViewsWithIds.
     */
    public LayoutEmailListBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private LayoutEmailListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (MaterialButton) bindings[2], (RecyclerView) bindings[6], (View) bindings[3]);
        addButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        editLabel = (MaterialTextView) bindings[1];
        editLabel.setTag((Object) null);
        // Storing this binding under R.id.dataBinding on the root lets it be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // onClick switches on these ids (2 add, 1 edit), not on field order.
        mAddClickListener = new BindingClickListener(this, 2);
        mEditClickListener = new BindingClickListener(this, 1);
        // The field starts at -1, and invalidateAll narrows it to the single initial-bind bit 32
        // before the first pass.
        invalidateAll();
    }

    /**
     * Both branches do nothing when fragment is null, and both cast the fragment's binding to
     * FragBreachEmailBinding.
     */
    @Override
    public final void onClick(int callbackId, View view) {

        if (callbackId != 1) {
            if (callbackId == 2) {

                // Add ends edit mode on both the binding and the adapter, clears the form text to
                // null, then makes the form editable; every step fetches getBinding again and
                // checks it for null.
                BreachEmailFragment breachEmailFragment = fragment;
                boolean hasFragment = breachEmailFragment != null;
                if (hasFragment) {
                    ViewDataBinding viewDataBinding = breachEmailFragment.getBinding();
                    NullChecks.checkNotNull(viewDataBinding);
                    FragBreachEmailBinding emailSectionBinding = (FragBreachEmailBinding) viewDataBinding;
                    Boolean falseValue = Boolean.FALSE;
                    emailSectionBinding.setEditMode(falseValue);
                    breachEmailFragment.emailAdapter.setEditMode(false);

                    // Setting the add form's input text to null makes that form rebind its text
                    // field under its mask 18 on its next pass.
                    ViewDataBinding currentBinding = breachEmailFragment.getBinding();
                    NullChecks.checkNotNull(currentBinding);
                    ((FragBreachEmailBinding) currentBinding).addEmailLayout.setInputText(null);
                    currentBinding = breachEmailFragment.getBinding();
                    NullChecks.checkNotNull(currentBinding);
                    ((FragBreachEmailBinding) currentBinding).setEditable(Boolean.TRUE);
                }
            }
        } else {

            BreachEmailFragment breachEmailFragment = fragment;
            boolean hasFragment = breachEmailFragment != null;
            if (hasFragment) {

                // The toggle reads edit mode from the fragment's binding, not from this binding's
                // own editMode field.
                ViewDataBinding viewDataBinding2 = breachEmailFragment.getBinding();
                NullChecks.checkNotNull(viewDataBinding2);
                // A null edit mode counts as false, so the first click enters edit mode.
                Boolean editing = ((FragBreachEmailBinding) viewDataBinding2).mEditMode;

                // This toggles edit mode. True becomes false with the adapter's edit mode off,
                // otherwise true with it on, so the binding's edit mode follows the adapter's.
                if (editing == null ? Boolean.FALSE : editing) {
                    ViewDataBinding verifiedBinding = breachEmailFragment.getBinding();
                    NullChecks.checkNotNull(verifiedBinding);
                    FragBreachEmailBinding binding = (FragBreachEmailBinding) verifiedBinding;
                    Boolean falseValue = Boolean.FALSE;
                    binding.setEditMode(falseValue);
                    breachEmailFragment.emailAdapter.setEditMode(false);
                } else {
                    ViewDataBinding unverifiedBinding = breachEmailFragment.getBinding();
                    NullChecks.checkNotNull(unverifiedBinding);
                    FragBreachEmailBinding binding = (FragBreachEmailBinding) unverifiedBinding;
                    Boolean trueValue = Boolean.TRUE;
                    binding.setEditMode(trueValue);
                    breachEmailFragment.emailAdapter.setEditMode(true);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked block means a setter that runs during this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean editMode = this.editMode;
        String string = null;
        boolean editModeUnboxed = false;
        // Mask 34 is editMode (2) or initial bind (32).
        long editModeMask = (long) 34;
        long editModeDirty = dirtyFlags & editModeMask;
        if (editModeDirty != 0) {
            // safeUnbox turns a null editMode into false, which is why null shows the edit string.
            editModeUnboxed = safeUnbox(editMode);
            if (editModeDirty != 0) {
                if (editModeUnboxed) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            Resources resources = editLabel.getResources();
            // true shows the cancel string on editLabel, and false or null shows edit.
            if (editModeUnboxed) {
                string = resources.getString(R.string.cancel);
            } else {
                string = resources.getString(R.string.edit);
            }
        }

        String string1 = string;
        // Both click callbacks are attached only on the initial bind. The fragment bit (8) refreshes
        // no view.
        if ((dirtyFlags & 32) != 0) {
            addButton.setOnClickListener(mAddClickListener);
            editLabel.setOnClickListener(mEditClickListener);
        }
        // Example: setEditMode(TRUE) after the first pass leaves flags 2; 2 & 34 is nonzero, so
        // the label shows cancel, while 2 & 32 is zero, so the listeners are not attached again.
        if ((dirtyFlags & 34) != 0) {
            TextBindingAdapter.setText(editLabel, string1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the 8 left by setFragment, even though that bit
            // updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping pending setter bits, but the 32 bit alone
            // still makes the next pass refresh the label from the current editMode.
            mDirtyFlags = (long) 32;
        }
        requestRebind();
    }

    /**
     * fragment is read only when clicked.
     */
    @Override
    public final void setFragment(BreachEmailFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= (long) 8;
        }
        // Property id 13 is also what the add-email form notifies for its fragment.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        synchronized (this) {
            mDirtyFlags |= (long) 2;
        }
        // Property id 16 is notified for editMode; the rebind request then runs executeBindings
        // with bit 2 set.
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
        // Returns false for any id, so values reach this binding only through its typed setters.
        return false;
    }
}
