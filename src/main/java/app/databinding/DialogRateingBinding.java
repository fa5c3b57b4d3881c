package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the rating dialog layout, which binds no variables.
 */
public abstract class DialogRateingBinding extends ViewDataBinding {

    public DialogRateingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
