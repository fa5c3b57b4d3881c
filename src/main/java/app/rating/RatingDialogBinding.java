package app.rating;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the rating dialog layout, which binds no variables.
 */
public abstract class RatingDialogBinding extends ViewDataBinding {

    public RatingDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
