/*
 * Declares the email list section binding, with setters for fragment, edit mode and view model;
 * only the first two have fields here.
 */
package app.breach.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevik.breach.viewmodel.BreachEmailViewModel;
import com.google.android.material.button.MaterialButton;

import breach.fragment.BreachEmailFragment;

/**
 * Base for the email list section with its add button, list and toolbar view. fragment is the
 * fragment whose binding the clicks modify.
 */
public abstract class LayoutEmailListBinding extends ViewDataBinding {
    public BreachEmailFragment fragment;
    /**
     * editMode is boxed, so null is a possible state distinct from false.
     */
    public Boolean editMode;
    public final MaterialButton addButton;
    public final RecyclerView recyclerView;
    public final View toolbarView;

    public LayoutEmailListBinding(
            Object _bindingComponent,
            View _root,
            MaterialButton addButton,
            RecyclerView rvEmail,
            View toolbarView) {
        // Zero observed local fields are passed to ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.addButton = addButton;
        this.recyclerView = rvEmail;
        // The three views are fixed at construction, and only the variables change later.
        this.toolbarView = toolbarView;
    }

    public abstract void setFragment(BreachEmailFragment fragment);

    public abstract void setEditMode(Boolean editMode);

    public abstract void setViewModel(BreachEmailViewModel viewModel);
}
