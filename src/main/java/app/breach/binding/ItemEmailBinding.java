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
 * Base binding for one breach result row: three icons, a title and a subtitle, bound from the
 * resolved state, the breach and the result item.
 */
public abstract class ItemEmailBinding extends ViewDataBinding {

    public ItemEmailBinding(Object _bindingComponent, View _root,
            ShapeableImageView iconLeft, ShapeableImageView iconCenter, ShapeableImageView iconRight, MaterialTextView titleText, MaterialTextView subtitleText) {
        // 0 tracked fields; values arrive only through the setters.
        super(_bindingComponent, _root, 0);
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public final static int PLACEHOLDER = 0;
    /**
     * These hold the last values passed to the setters and may be null.
     */
    public Boolean mIsResolved;
    public EmailEntity mBreach;
    public EmailListAdapter mResultItem;

    public final ShapeableImageView iconLeft;
    public final ShapeableImageView iconCenter;
    public final ShapeableImageView iconRight;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    public abstract void setResolved(@Nullable Boolean isResolved);

    public abstract void setBreach(@Nullable EmailEntity breach);

    public abstract void setItem(@Nullable EmailListAdapter resultItem);

    public static ItemEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_email, root, attachToRoot);
    }
}
