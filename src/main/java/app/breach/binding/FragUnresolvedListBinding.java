package app.breach.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding with no variables. It only exposes the safe message and the list.
 */
public abstract class FragUnresolvedListBinding extends ViewDataBinding {

    public FragUnresolvedListBinding(Object _bindingComponent, View _root,
            View safeText, RecyclerView unresolvedList) {
        // 0 tracked fields, so onFieldChange always returns false.
        super(_bindingComponent, _root, 0);
        this.safeText = safeText;
        this.unresolvedList = unresolvedList;
    }

    public final View safeText;
    public final RecyclerView unresolvedList;

}
