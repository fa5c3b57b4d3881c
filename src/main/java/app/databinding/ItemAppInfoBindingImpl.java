/*
 * List row binding for an AppInfo entry: the item's icon becomes the icon view's background, its
 * label the title and its package name the subtitle, while selected drives the checkbox. setItem
 * sets dirty bit 1, setSelected bit 2 and invalidateAll bit 4. executeBindings updates only the
 * views whose bits are set, and bit 4 counts for both groups.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.AppInfo;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

public final class ItemAppInfoBindingImpl extends ItemAppInfoBinding {
    public long mDirtyFlags = -1;

    public ItemAppInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all five views are found from the layout's binding tags; slot 0
        // is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // Receives the views mapped once by the public constructor
    private ItemAppInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCheckBox) bindings[2], (ShapeableImageView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.checkBox.setTag(null);
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        Drawable itemDrawable = null;
        String title = null;
        String title2 = null;
        Drawable itemDrawable2 = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The variables are read after the lock is released; a setter that runs meanwhile also
        // sets its bit, so its value is applied on the next pass.
        AppInfo item = this.item;
        Boolean selected = this.selected;
        // 5 means item bit 1 or full bit 4; 6 means selected bit 2 or bit 4. For example,
        // setSelected(true) alone gives dirty 2, so only the checkbox is updated.
        long itemFlags = 5 & dirtyFlags;
        long selectedFlags = 6 & dirtyFlags;
        // A null item leaves all three values null, so the row's icon and both texts are cleared.
        if (itemFlags != 0 && item != null) {
            itemDrawable = item.icon;
            title = item.label;
            title2 = item.packageName;
            itemDrawable2 = itemDrawable;
        }
        boolean selected2 = false;
        if (selectedFlags != 0) {
            // A null selected unboxes to false, which leaves the checkbox unchecked.
            selected2 = ViewDataBinding.safeUnbox(selected);
        }
        if (selectedFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selected2);
        }
        if (itemFlags != 0) {
            this.icon.setBackground(itemDrawable2);
            TextViewBindingAdapter.setText(this.title, title);
            TextViewBindingAdapter.setText(this.subtitle, title2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone rebinds every view on the next pass.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /** Sets the variable with the given BR id; false when this layout has no such variable. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 selects the item and 40 the selected flag; any other id is rejected with false.
        if (variableId == 4) {
            setItem((AppInfo) variable);
        } else if (variableId == 40) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _binding, int fieldId) {
        // Neither variable is observable, so no field change ever arrives.
        return false;
    }

    @Override
    public void setItem(AppInfo appInfo) {
        this.item = appInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }
}
