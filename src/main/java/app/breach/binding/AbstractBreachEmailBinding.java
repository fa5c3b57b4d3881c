package app.breach.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevik.breach.model.BreachEmailModel;

/**
 * Base for the data-class row. It holds the bound model and the nested list view that the subclass
 * looks up.
 */
public abstract class AbstractBreachEmailBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public BreachEmailModel breachEmail;
    public final RecyclerView rvDataClass;

    public AbstractBreachEmailBinding(
            Object bindingComponent,
            View rootView,
            RecyclerView rvDataClass) {
        // Zero is passed as the local field count, so no observable fields are tracked.
        super(bindingComponent, rootView, NO_FLAGS);
        this.rvDataClass = rvDataClass;
    }

    public abstract void setBreachEmail(BreachEmailModel breachEmail);
}
