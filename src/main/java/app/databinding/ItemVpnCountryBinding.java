/*
 * Abstract base for a country row binding; it holds the row's ConstraintLayout as root, its icon
 * image and its title text as given by the subclass, and observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemVpnCountryBinding extends ViewDataBinding {
    public final ShapeableImageView icon;
    public final ConstraintLayout root;
    public final MaterialTextView title;

    public ItemVpnCountryBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, MaterialTextView materialTextView) {
        super(bindingComponent, root, 0);
        this.root = constraintLayout;
        this.icon = shapeableImageView;
        this.title = materialTextView;
    }
}
