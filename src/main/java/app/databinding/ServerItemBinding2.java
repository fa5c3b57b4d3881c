package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.fragment.HomeFragment;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.clash.business.data.entity.NodeEntity;
import com.ixvinia.vpn.clash.business.data.entity.VpnServer;

/**
 * Abstract base for a server row. Its variables are public fields that generated subclasses set
 * through the abstract setters below.
 */
public abstract class ServerItemBinding2 extends ViewDataBinding {

    public Boolean isSelected;

    public Boolean isRecommended;

    public Boolean isPremium;

    public NodeEntity node;

    public VpnServer server;

    public HomeFragment.HomeClickHandler serverListener;

    public final ConstraintLayout contentLayout;


    public final ShapeableImageView flagImage;


    public final MaterialTextView nameText;


    public final ShapeableImageView signalImage;


    public final ConstraintLayout rootLayout;


    public final MaterialTextView addressText;


    public final ShapeableImageView lockImage;


    public final MaterialTextView pingText;



    public final MaterialTextView loadText;

    /**
     * Subclasses must pass views in this parameter order. rootLayout and contentLayout share a
     * type, as do the four text views, so swapped arguments still compile and bind the wrong view.
     */
    public ServerItemBinding2(Object leakHint, View root
            ,ConstraintLayout rootLayout
            ,ConstraintLayout contentLayout
            ,ShapeableImageView flagImage
            ,ShapeableImageView signalImage
            ,ShapeableImageView lockImage
            ,MaterialTextView nameText
            ,MaterialTextView addressText
            ,MaterialTextView pingText
            ,MaterialTextView loadText
             ) {
        // Zero local fields means this base tracks no observable objects.
        super(leakHint, root, 0
        );
        this.contentLayout = contentLayout;
        this.flagImage = flagImage;
        this.nameText = nameText;
        this.signalImage = signalImage;
        this.rootLayout = rootLayout;
        this.addressText = addressText;
        this.lockImage = lockImage;
        this.pingText = pingText;
        this.loadText = loadText;
    }

    public abstract void setSelected(Boolean isSelected);
    public abstract void setListener(HomeFragment.HomeClickHandler serverListener);

    public abstract void setRecommended(Boolean isRecommended);
    public abstract void setPremium(Boolean isPremium);
    public abstract void setServer(VpnServer server);
    public abstract void setNode(NodeEntity node);

}
