package app.breach.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevik.breach.model.BreachEmailModel;

import ui.breach.list.UnresolvedBreachAdapter;

/**
 * Base for the detail row with an action button. itemHandler supplies the callback that the click
 * forwards the row's model to.
 */
public abstract class AbstractBreachDetailBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public BreachEmailModel breachEmail;
    public UnresolvedBreachAdapter itemHandler;
    public final RecyclerView rvDataClass;

    public AbstractBreachDetailBinding(
            Object bindingComponent,
            View rootView,
            RecyclerView rvDataClass) {
        // Zero local fields are passed, so nothing is observed.
        super(bindingComponent, rootView, NO_FLAGS);
        this.rvDataClass = rvDataClass;
    }

    public abstract void setBreachEmail(BreachEmailModel breachEmail);

    public abstract void setItemHandler(UnresolvedBreachAdapter handler);
}
