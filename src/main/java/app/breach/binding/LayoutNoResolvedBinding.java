/*
 * Declares a binding for the no-resolved layout with no variables and no named views.
 */
package app.breach.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutNoResolvedBinding extends

        ViewDataBinding {

    public LayoutNoResolvedBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);


    }
}
