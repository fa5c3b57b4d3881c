/*
 * Declares the email fragment binding's two included layouts, the five variables the subclass
 * binds and their abstract setters. The super call reserves two local fields, which the subclass
 * uses for the two included bindings.
 */
package app.breach.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmevik.breach.viewmodel.BreachEmailViewModel;
import breach.fragment.BreachEmailFragment;

public abstract class FragBreachEmailBinding extends ViewDataBinding {

    public FragBreachEmailBinding(Object _bindingComponent, View _root,
            LayoutAddEmailBinding addEmailLayout, LayoutEmailListBinding emailListLayout) {
        super(_bindingComponent, _root, 2);
        this.addEmailLayout = addEmailLayout;
        this.emailListLayout = emailListLayout;
    }
    /**
     * These hold the last values given to the setters; change them only through the setters, which
     * also mark them dirty.
     */
    public Boolean mNoEmails;
    public Boolean mEditMode;
    public Boolean mIsEditable;
    public BreachEmailFragment mFragment;
    public BreachEmailViewModel mViewModel;

    @NonNull
    public final LayoutAddEmailBinding addEmailLayout;
    @NonNull
    public final LayoutEmailListBinding emailListLayout;

    /**
     * Returns the last value given to setEditMode, possibly null.
     */
    @Nullable
    public Boolean getEditMode() {
        return mEditMode;
    }

    public abstract void setNoEmails(@Nullable Boolean noEmails);

    public abstract void setEditMode(@Nullable Boolean editMode);

    public abstract void setEditable(@Nullable Boolean isEditable);

    public abstract void setFragment(@Nullable BreachEmailFragment fragment);

    public abstract void setViewModel(@Nullable BreachEmailViewModel viewModel);

}
