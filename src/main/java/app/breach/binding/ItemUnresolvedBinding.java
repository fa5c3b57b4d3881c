/*
 * Declares the unresolved breach row binding, which adds an item handler to the model and the
 * nested list; inflate builds it from the item_unresolved layout.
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

import ui.breach.list.UnresolvedBreachAdapter;

public abstract class ItemUnresolvedBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public BreachEmailModel breachEmail;
    /**
     * The subclass reads this handler at click time to reach its onItemClick callback.
     */
    public UnresolvedBreachAdapter itemHandler;
    public final RecyclerView recyclerView;

    public ItemUnresolvedBinding(
            Object bindingComponent,
            View rootView,
            RecyclerView rvDataClass) {
        // Zero observed local fields are passed to ViewDataBinding.
        super(bindingComponent, rootView, NO_FLAGS);
        this.recyclerView = rvDataClass;
    }

    public abstract void setBreachEmail(BreachEmailModel breachEmail);

    public abstract void setItemHandler(UnresolvedBreachAdapter handler);

    public static ItemUnresolvedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated row is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.item_unresolved, root, attachToRoot);
    }
}
