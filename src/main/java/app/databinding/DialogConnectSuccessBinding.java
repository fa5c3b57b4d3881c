package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.dialog.ConnectSuccessDialog;

/**
 * ConnectSuccess
 */
public abstract class DialogConnectSuccessBinding extends ViewDataBinding {

    /**
     * This is read at click time by the subclass. While it is null, clicks do nothing.
     */
    public ConnectSuccessDialog.ClickListener handler;
    public final FrameLayout adNativeTemplate;
    public final CardView cardOne;
    public final CardView cardTwo;
    public final ShapeableImageView flagImage;
    public final MaterialTextView playAdText;
    public final MaterialTextView premiumText;
    public final MaterialButton timeButton;
    public final View toolbarView;

    public DialogConnectSuccessBinding(Object obj, View view, FrameLayout frameLayout, CardView cardView, CardView cardView2, ShapeableImageView shapeableImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialButton materialButton, View view2) {
        // Zero observable fields are registered, so the subclass onFieldChange never has a field
        // to handle.
        super(obj, view, 0);
        this.adNativeTemplate = frameLayout;
        this.cardOne = cardView;
        this.cardTwo = cardView2;
        this.flagImage = shapeableImageView;
        this.playAdText = materialTextView;
        this.premiumText = materialTextView2;
        this.timeButton = materialButton;
        toolbarView = view2;
    }

    /**
     * Implementations store the listener and request a rebind. The click listeners already
     * attached need no re-wiring.
     */
    public abstract void setHandler(ConnectSuccessDialog.ClickListener clickListener);
}
