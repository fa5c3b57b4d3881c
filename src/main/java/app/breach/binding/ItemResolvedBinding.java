/*
 * Declares the resolved breach row binding: a subclass fills the texts from breachEmail, and
 * inflate creates an instance from the item_resolved layout.
 */
package app.breach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvinia.vpn.R;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevik.breach.model.BreachEmailModel;

/**
 * Base for the resolved breach row. It holds the bound model and the nested data-class list that
 * the subclass looks up.
 */
public abstract class ItemResolvedBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public BreachEmailModel breachEmail;
    public final RecyclerView recyclerView;

    public ItemResolvedBinding(
            Object bindingComponent,
            View rootView,
            RecyclerView rvDataClass) {
        // NO_FLAGS passes zero observed local fields to ViewDataBinding.
        super(bindingComponent, rootView, NO_FLAGS);
        this.recyclerView = rvDataClass;
    }

    public abstract void setBreachEmail(BreachEmailModel breachEmail);

    public static ItemResolvedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding for item_resolved, typed by this method's
        // return type, and attachToRoot decides whether the row is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.item_resolved, root, attachToRoot);
    }
}
