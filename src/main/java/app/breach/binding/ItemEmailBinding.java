/*
 * Declares the views and variables of one email row binding, with abstract setters for the
 * generated subclass and an inflate helper for the item_email layout. The super call reserves no
 * local fields, so nothing in the row is observed for field changes.
 */
package app.breach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvinia.vpn.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import ui.breach.list.EmailListAdapter;
import app.breach.model.EmailEntity;

/**
 * Base binding for one breach result row: three icons, a count and an address, bound from
 * edit mode, the breach and the item handler.
 */
public abstract class ItemEmailBinding extends ViewDataBinding {

    public ItemEmailBinding(Object _bindingComponent, View _root,
            ShapeableImageView emailIcon, ShapeableImageView deleteIcon, ShapeableImageView detailIcon, MaterialTextView countView, MaterialTextView addressText) {
        super(_bindingComponent, _root, 0);
        this.emailIcon = emailIcon;
        this.deleteIcon = deleteIcon;
        this.detailIcon = detailIcon;
        this.countView = countView;
        this.addressText = addressText;
    }
    public final static int PLACEHOLDER = 0;
    /**
     * These hold the last values given to the setters, which the subclass reads when it binds.
     */
    public Boolean mEditMode;
    public EmailEntity mBreach;
    public EmailListAdapter mItemHandler;

    public final ShapeableImageView emailIcon;
    public final ShapeableImageView deleteIcon;
    public final ShapeableImageView detailIcon;
    public final MaterialTextView countView;
    public final MaterialTextView addressText;

    public abstract void setEditMode(@Nullable Boolean editMode);

    public abstract void setBreach(@Nullable EmailEntity breach);

    public abstract void setItemHandler(@Nullable EmailListAdapter itemHandler);

    /**
     * Inflates item_email through DataBindingUtil, which builds the binding generated for that
     * layout; with attachToRoot true the row is added to root.
     */
    public static ItemEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_email, root, attachToRoot);
    }
}
