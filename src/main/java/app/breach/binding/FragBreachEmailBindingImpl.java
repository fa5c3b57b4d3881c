/*
 * Binds the breach email fragment, whose root holds two included layouts: an add-email form and an
 * email list. Setters mark bits in mDirtyFlags and schedule a rebind. executeBindings then picks
 * the visible included root from isEditable and noEmails, passes the fragment, view model,
 * noEmails and editMode down to the children, and finally runs the children's own bindings. Both
 * children are contained bindings, so invalidateAll and hasPendingBindings reach into them too.
 */
package app.breach.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmevik.breach.viewmodel.BreachEmailViewModel;
import com.ixvinia.vpn.R;
import breach.fragment.BreachEmailFragment;

public final class FragBreachEmailBindingImpl extends FragBreachEmailBinding {

    /**
     * Slot 0, the root, includes two layouts placed in mapBindings slots 1 and 2; the size 3
     * covers the root and both includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_add_email", "layout_email_list"}, new int[]{1, 2},
                new int[]{R.layout.layout_add_email, R.layout.layout_email_list});
    }
    // 0x1 addEmailLayout, 0x2 emailListLayout, 0x4 noEmails, 0x8 editMode,
    // 0x10 isEditable, 0x20 fragment, 0x40 viewModel, 0x80 rebind everything
    public long mDirtyFlags = -1L;

    /**
     * Three slots: the root in 0, the add form in 1 and the list in 2; no views are found by id.
     */
    public FragBreachEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    // finds binding fields, sets variables, and sets the root view
    private FragBreachEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LayoutAddEmailBinding) bindings[1], (LayoutEmailListBinding) bindings[2]);
        // setContainedBinding links each included binding to this parent so that it reports field
        // changes here.
        if (this.addEmailLayout != null) {
            setContainedBinding(this.addEmailLayout);
        }
        if (this.emailListLayout != null) {
            setContainedBinding(this.emailListLayout);
        }
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        View view = root;
        view.setTag(R.id.dataBinding, this);
        // This also invalidates both children, so the first pass binds everything.
        invalidateAll();
    }

    /**
     * localFieldId 0 is the add form and 1 is the list; any other id reports no change.
     */
    @Override
    public final boolean onFieldChange(
        int localFieldId, @Nullable Object variable, int fieldId
    ) {
        switch(localFieldId) {
            case 0 :
                return onChangeAddEmailLayout((LayoutAddEmailBinding) variable, fieldId);
            case 1 :
                return onChangeEmailListLayout((LayoutEmailListBinding) variable, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 from the child sets bit 0x1 and returns true; any other id is ignored.
     */
    private boolean onChangeAddEmailLayout(LayoutAddEmailBinding addEmailLayout, int fieldId) {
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
    private boolean onChangeEmailListLayout(LayoutEmailListBinding emailListLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 affects both the visibility choice and the value passed to the add form.
     */
    @Override
    public final void setNoEmails(@Nullable Boolean noEmails) {
        this.mNoEmails = noEmails;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    /**
     * Bit 0x8 only forwards the value to the list layout.
     */
    @Override
    public final void setEditMode(@Nullable Boolean editMode) {
        this.mEditMode = editMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Bit 0x10 feeds the visibility choice.
     */
    @Override
    public final void setEditable(@Nullable Boolean isEditable) {
        this.mIsEditable = isEditable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setFragment(@Nullable BreachEmailFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable BreachEmailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }

    /**
     * Pending if this binding has flags left or if either child has pending work.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false
            || this.addEmailLayout.hasPendingBindings()
            || this.emailListLayout.hasPendingBindings();
    }

    /**
     * Resets to the full-rebind bit and invalidates both children before scheduling, so the next
     * pass pushes every value and then runs both children.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        this.addEmailLayout.invalidateAll();
        this.emailListLayout.invalidateAll();
        requestRebind();
    }

    // Applies the changed variables to the views and the included layouts.
    @Override
    public final void executeBindings() {
        // Snapshot and clear under the lock, so changes made during the pass land in the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        java.lang.Boolean noEmails = this.mNoEmails;
        java.lang.Boolean editMode = this.mEditMode;
        // Both visibilities start at 0, which is View.VISIBLE; only the hidden side is changed
        // below.
        int addEmailVisibility = 0;
        boolean isEditable = false;
        boolean showAddEmail = false;
        java.lang.Boolean editable = this.mIsEditable;
        int emailListVisibility = 0;
        BreachEmailFragment fragment = this.mFragment;
        BreachEmailViewModel viewModel = this.mViewModel;
        // 0x94 means noEmails, isEditable or a full rebind; together these decide which included
        // root is visible.
        if ((dirtyFlags & 0x94L) != 0) {
            // A null isEditable counts as false.
            isEditable = ViewDataBinding.safeUnbox(editable);
            if((dirtyFlags & 0x94L) != 0) {
                if(isEditable) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // noEmails is unboxed only when not editable (0x400), and null counts as false.
            showAddEmail = ViewDataBinding.safeUnbox(noEmails);
        }
        // Examples: not editable with noEmails true shows the add form and hides the list; not
        // editable with noEmails false or null hides the add form and shows the list.
        if ((dirtyFlags & 0x94L) != 0) {
            if (isEditable){
                // Being editable forces the add-form path. For example, editable true with
                // noEmails false shows the add form and hides the list.
                showAddEmail = true;
            }
            if(showAddEmail) {
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x1000L;
            }
            // the add form shows when editable or holding emails, the list otherwise
            if (!showAddEmail) {
                addEmailVisibility = View.GONE;
            }
            if (showAddEmail){
                emailListVisibility = View.GONE;
            }
        }

        // Visibility is set on each included layout's root view.
        if ((dirtyFlags & 0x94L) != 0) {
            this.addEmailLayout.getRoot().setVisibility(addEmailVisibility);
            this.emailListLayout.getRoot().setVisibility(emailListVisibility);
        }
        // 0xa0 means fragment changed or a full rebind is pending. Both children receive the same
        // fragment.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.addEmailLayout.setFragment(fragment);
            this.emailListLayout.setFragment(fragment);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // noEmails is passed as given, possibly null, not the value adjusted for editing.
            this.addEmailLayout.setNoEmails(noEmails);
        }
        // 0xc0 means the view model changed or a full rebind; both children get the same instance.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.addEmailLayout.setViewModel(viewModel);
            this.emailListLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // editMode goes only to the list layout.
            this.emailListLayout.setEditMode(editMode);
        }
        // Children run their pending bindings last, within this same pass, after they have been
        // handed their new values.
        executeBindingsOn(this.addEmailLayout);
        executeBindingsOn(this.emailListLayout);
    }

    /**
     * Variables can be set only through the typed setters; setting one by id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
