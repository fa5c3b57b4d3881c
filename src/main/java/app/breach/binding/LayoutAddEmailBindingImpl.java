/*
 * Drives the add-email form: the text field is bound two ways to inputText, the cancel icon is
 * hidden while noEmails is true, and two click callbacks route to onClick. Save launches addEmail
 * in the view model's coroutine scope with the text held at click time. Cancel takes the hosting
 * fragment out of edit mode through the fragment's binding and its email adapter. Setters mark
 * dirty bits and request a rebind, and executeBindings clears the bits under the lock and
 * refreshes only views whose masks match; bit 16 from invalidateAll is in every mask.
 */
package app.breach.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.telmevik.breach.viewmodel.BreachEmailViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.ixvinia.vpn.R;

import breach.fragment.BreachEmailFragment;
import app.callback.BindingClickListener;
import checks.NullChecks;
import coroutines.Launcher;
import app.adapters.TextBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import app.breach.email.AddEmailKt;

public final class LayoutAddEmailBindingImpl extends app.breach.binding.LayoutAddEmailBinding implements BindingClickListener.ClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three untagged views get indexes 4 to 6 after the four tagged ones, giving 7 slots,
        // and only index 4 is kept, as toolbarView.
        sViewsWithIds.put(R.id.view_toolbar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_label, 6);
    }

    // Two-way binding: pushes the edited text back into inputText.
    public InverseBindingListener inputFieldTextChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Each edit reads the field's text and stores it through setInputText, which marks bit
            // 2 and requests a rebind that writes inputText back into the field.
            String textTextInputEditText = TextBindingAdapter.getText(inputField);

            String inputText = LayoutAddEmailBindingImpl.this.inputText;
            if (LayoutAddEmailBindingImpl.this != null) {
                setInputText(textTextInputEditText);
            }
        }
    };
    // dirty bits: 1 noEmails, 2 input text, 4 fragment, 8 view model, 16 initial bind
    public long mDirtyFlags = -1L;
    public final ShapeableImageView cancelIcon;
    public final MaterialButton saveButton;
    public final BindingClickListener mCancelClickListener;
    public final BindingClickListener mSaveClickListener;

    public LayoutAddEmailBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private LayoutAddEmailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The toolbar view at index 4 is what the superclass stores as toolbarView.
        super(component, root, (TextInputEditText) bindings[2], (View) bindings[4]);
        inputField.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        cancelIcon = (ShapeableImageView) bindings[1];
        cancelIcon.setTag((Object) null);
        saveButton = (MaterialButton) bindings[3];
        saveButton.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 is the cancel icon and id 2 the save button, as matched in onClick.
        mCancelClickListener = new BindingClickListener(this, 1);
        mSaveClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int callbackId, View view) {
        if (callbackId != 1) {
            if (callbackId == 2) {
                // inputText is read when the button is tapped, so save sends whatever the two-way
                // binding last stored, which is null if nothing has been typed.
                String inputText = this.inputText;
                BreachEmailViewModel breachEmailViewModel = viewModel;

                boolean hasViewModel = breachEmailViewModel != null;

                if (hasViewModel) {
                    // The coroutine runs in the view model's scope, so it follows the view model's
                    // lifetime, not this view's.
                    Launcher.launch(ViewModelKt.getViewModelScope(breachEmailViewModel), null, 0, (scope, continuation) -> AddEmailKt.addEmail(breachEmailViewModel, inputText, continuation), 3);
                }
            }
        } else {
            BreachEmailFragment fragment = this.fragment;

            // Without a fragment, the cancel tap does nothing.
            boolean hasFragment = fragment != null;
            if (hasFragment) {
                // Cancel casts the fragment's binding to FragBreachEmailBinding, so any other binding
                // type throws ClassCastException.
                ViewDataBinding viewDataBinding = fragment.getBinding();
                NullChecks.checkNotNull(viewDataBinding);
                FragBreachEmailBinding binding = (FragBreachEmailBinding) viewDataBinding;
                Boolean boolValueadapter = Boolean.FALSE;
                // Steps in order: edit mode is cleared, the adapter leaves edit mode, then editable
                // is set to false.
                binding.setEditMode(boolValueadapter);

                fragment.emailAdapter.setEditMode(false);
                ViewDataBinding binding1 = fragment.getBinding();
                NullChecks.checkNotNull(binding1);
                ((FragBreachEmailBinding) binding1).setEditable(boolValueadapter);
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

        // noEmailsUnboxed stays false when its bits are clean, so the visibility below comes out
        // VISIBLE, but that value is applied only under mask 17, where noEmailsUnboxed was
        // actually read.
        boolean noEmailsUnboxed = false;
        Boolean noEmails = this.noEmails;
        String inputText = this.inputText;
        // Mask 17 is noEmails (1) or initial bind (16).
        long noEmailsDirty = dirtyFlags & (long) 17;
        if (noEmailsDirty != 0) {
            noEmailsUnboxed = safeUnbox(noEmails);
            if (noEmailsDirty != 0) {
                if (noEmailsUnboxed) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        }

        // INVISIBLE hides the cancel icon but keeps its space in the layout, unlike GONE.
        int visibility = noEmailsUnboxed ? View.INVISIBLE : View.VISIBLE;
        // Mask 18 is input text (2) or initial bind (16); the field is rewritten even when the
        // change came from the field itself through the inverse listener.
        if ((dirtyFlags & 18) != 0) {

            TextBindingAdapter.setText(inputField, inputText);
        }

        // The text listener and both click callbacks are installed once. Fragment (4) and view model
        // (8) bits refresh no view because both are read at click time.
        if ((dirtyFlags & 16) != 0) {

            TextBindingAdapter.setTextWatcher(inputField, inputFieldTextChanged);
            cancelIcon.setOnClickListener(mCancelClickListener);
            saveButton.setOnClickListener(mSaveClickListener);
        }

        if ((dirtyFlags & 17) != 0) {
            cancelIcon.setVisibility(visibility);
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
            // Bit 16 is in every mask, so replacing the pending bits still refreshes all views and
            // installs the listeners.
            mDirtyFlags = (long) 16;
        }
        requestRebind();
    }

    @Override
    public final void setFragment(BreachEmailFragment fragment) {

        this.fragment = fragment;

        synchronized (this) {
            mDirtyFlags |= (long) 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void setInputText(String inputText) {
        this.inputText = inputText;

        synchronized (this) {
            mDirtyFlags |= (long) 2;
        }
        // setInputText is also the inverse listener's path, so each edit announces the change and
        // requests a rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void setNoEmails(Boolean noEmails) {
        this.noEmails = noEmails;

        synchronized (this) {

            mDirtyFlags |= (long) 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(BreachEmailViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {
            mDirtyFlags |= (long) 8;
        }
        notifyPropertyChanged(48);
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
