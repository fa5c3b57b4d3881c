/*
 * Declares the views and the click handler for the dialog shown after a connection succeeds. The
 * generated implementation fills each view field once, in the constructor, from the inflated
 * layout. Callers then supply the handler through setHandler, and the clicks wired in the
 * implementation read it when a view is tapped.
 */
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
 * Binding for the connect-success dialog.
 */
public abstract class DialogConnectSuccessBinding extends ViewDataBinding {

    /**
     * Left mutable and not final because setHandler replaces it after construction. Click code
     * reads it at tap time, so a null handler makes taps do nothing.
     */
    public ConnectSuccessDialog.ClickListener handler;
    public final FrameLayout adNativeTemplate;
    public final CardView adCard;
    public final CardView premiumCard;
    public final ShapeableImageView closeImage;
    public final MaterialTextView playAdText;
    public final MaterialTextView premiumText;
    public final MaterialButton timeButton;
    public final View toolbarView;

    public DialogConnectSuccessBinding(Object obj, View view, FrameLayout adNativeTemplate, CardView adCard, CardView premiumCard, ShapeableImageView closeImage, MaterialTextView playAdText, MaterialTextView premiumText, MaterialButton timeButton, View toolbarView) {
        super(obj, view, 0);
        this.adNativeTemplate = adNativeTemplate;
        this.adCard = adCard;
        this.premiumCard = premiumCard;
        this.closeImage = closeImage;
        this.playAdText = playAdText;
        this.premiumText = premiumText;
        this.timeButton = timeButton;
        this.toolbarView = toolbarView;
    }

    public abstract void setHandler(ConnectSuccessDialog.ClickListener handler);
}
