/*
 * Binds one row of the VPN country list: a root layout, an icon and a title. No variables are
 * accepted, so setVariable always returns false. A full rebind is the only thing that sets the
 * single flag bit that is checked. On that pass the icon gets a null image address with the
 * default-country drawable, and the title is set to null.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import adapters.ImageBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

import app.adapters.TextBindingAdapter;
import app.resources.DrawableLoader;

public final class ItemVpnCountryBindingImpl extends ItemVpnCountryBinding {

    /**
     * Untagged views go to slots 3 to 5. The constructor reads them into locals that are not kept
     * afterwards.
     */
    public static final SparseIntArray viewIdMap;
    public long pendingFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tv_subtitle, 3);
        viewIdMap.put(R.id.iv_expanded, 4);
        viewIdMap.put(R.id.iv_select, 5);
    }

    public ItemVpnCountryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private ItemVpnCountryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 0 to 2 are the tagged root, icon and title, in the order the parent constructor
        // expects.
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (ShapeableImageView) bindings[1], (MaterialTextView) bindings[2]);

        this.pendingFlags = -1L;
        ShapeableImageView expandedImage = (ShapeableImageView) bindings[4];
        ShapeableImageView selectImage = (ShapeableImageView) bindings[5];
        MaterialTextView subtitleText = (MaterialTextView) bindings[3];
        this.root.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String str;
        Context context;
        int drawableId;
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Mask 3 covers bits 1 and 2, but only invalidateAll sets a bit (2). So this branch runs
        // once per full rebind and writes the same fixed values every time.
        if ((flags & 3L) != 0) {
            ShapeableImageView shapeableImageView = this.icon;
            str = null;
            context = shapeableImageView.getContext();
            drawableId = R.drawable.ic_default_country;
            ImageBindingAdapter.loadImage(shapeableImageView, str, DrawableLoader.getDrawable(context, drawableId));
            TextBindingAdapter.setText(this.title, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 set in the constructor, so hasPendingBindings is true until the
            // first executeBindings clears it.
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
