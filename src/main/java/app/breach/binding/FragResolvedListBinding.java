/*
 * Base for the resolved list fragment binding: an included empty-state layout, the list view and a
 * noResolved flag, with one local field reserved for the included binding.
 */
package app.breach.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragResolvedListBinding extends ViewDataBinding {

    public FragResolvedListBinding(Object _bindingComponent, View _root,
            LayoutNoResolvedBinding noResolvedLayout, RecyclerView resolvedList) {
        super(_bindingComponent, _root, 1);
        this.noResolvedLayout = noResolvedLayout;
        this.resolvedList = resolvedList;
    }
    /**
     * Last value given to setNoResolved, which the subclass reads when binding.
     */
    public Boolean mNoResolved;

    @NonNull
    public final LayoutNoResolvedBinding noResolvedLayout;
    @NonNull
    public final RecyclerView resolvedList;

    public abstract void setNoResolved(@Nullable Boolean noResolved);

}
