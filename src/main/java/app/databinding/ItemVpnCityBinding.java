/*
 * Abstract base for a city row binding; it exposes the row's ConstraintLayout as root and its
 * title text view, and observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemVpnCityBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final MaterialTextView title;

    public ItemVpnCityBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout, MaterialTextView materialTextView) {
        super(bindingComponent, root, 0);
        this.root = constraintLayout;
        this.title = materialTextView;
    }
}
