package app.breach.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevik.breach.viewmodel.BreachEmailViewModel;
import com.google.android.material.button.MaterialButton;

import breach.fragment.BreachEmailFragment;

/**
 * Base for the email list section with its action button, list and line view. state is the
 * fragment whose binding the clicks modify.
 */
public abstract class LayoutEmailListBinding extends ViewDataBinding {
    public BreachEmailFragment state;
    public Boolean editable;
    public final MaterialButton actionButton;
    public final RecyclerView recyclerView;
    public final View lineView;

    public LayoutEmailListBinding(
            Object _bindingComponent,
            View _root,
            MaterialButton actionButton,
            RecyclerView rvEmail,
            View topLine) {
        // No observable local fields.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.recyclerView = rvEmail;
        this.lineView = topLine;
    }

    public abstract void setState(BreachEmailFragment state);

    public abstract void setEditable(Boolean editable);

    /**
     * The list subclass accepts this call and keeps nothing.
     */
    public abstract void setViewModel(BreachEmailViewModel viewModel);
}
