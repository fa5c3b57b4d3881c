/*
 * Declares the views and bound values for a checkable app row: a check box, an icon, a title and a
 * subtitle, along with an AppInfo item and a selected flag that the subclass writes into those
 * views when it rebinds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.AppInfo;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for a checkable row that shows one AppInfo. The setItem and setSelected implementations
 * must mark their dirty bits, otherwise the row never rebinds.
 */
public abstract class ItemAppInfoBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final MaterialCheckBox checkBox;
    public final ShapeableImageView icon;
    public AppInfo item;
    public Boolean selected;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;

    static {
        DEFAULT_FLAGS = 0;
    }

    public abstract void setItem(AppInfo appInfo);

    public abstract void setSelected(Boolean selected);

    /**
     * The arguments come in the order check box, icon, title, subtitle; the subclass passes mapped
     * slots 2, 1, 3 and 4.
     */
    public ItemAppInfoBinding(Object bindingComponent, View root, MaterialCheckBox materialCheckBox, ShapeableImageView shapeableImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        // No observable fields are tracked, so item and selected reach the views only through
        // their setters.
        super(bindingComponent, root, 0);
        this.checkBox = materialCheckBox;
        this.icon = shapeableImageView;
        this.title = materialTextView;
        this.subtitle = materialTextView2;
    }
}
