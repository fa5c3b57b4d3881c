/*
 * Declares the home screen binding's variables, view fields and abstract setters, which a subclass
 * fills in. The constructor stores nine views by position, and the getters expose the stored
 * variables. Each variable stays null until its setter stores a value.
 */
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
 * Abstract base for the home screen. Its variables are public fields that the subclass sets
 * through the abstract setters below.
 */
public abstract class FragHomeBinding extends ViewDataBinding {

    /**
     * Nothing here gives the variable fields defaults, so anyone reading the getters must handle
     * null.
     */
    protected Boolean premiumUser;

    protected Boolean connected;

    protected Boolean smartLocation;

    protected NodeEntity node;

    protected VpnServer server;

    /**
     * Public, unlike the other variables, so callers can read the click handler directly.
     */
    public HomeFragment.HomeClickHandler serverListener;

    public final ConstraintLayout layoutPremium;
    public final ConstraintLayout layoutLocations;
    public final ShapeableImageView ivSwitch;
    public final ShapeableImageView ivConnect;
    public final ShapeableImageView ivLocation;
    public final MaterialTextView tvConnect;
    public final MaterialTextView tvLocation;
    public final MaterialTextView tvConnectedIp;
    public final MaterialTextView tvStatus;

    public FragHomeBinding(Object leakHint, View root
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
        // leakHint goes to ViewDataBinding as its binding component. The 0 means no observable
        // fields are tracked, so changes reach the views only through the setters.
        super(leakHint, root, 0
        );
        // Arguments are stored strictly by position: rootLayout ends up in layoutPremium,
        // flagImage in ivSwitch and loadText in tvStatus. Callers must pass the views in this
        // order.
        this.layoutPremium = rootLayout;
        this.layoutLocations = contentLayout;
        this.ivSwitch = flagImage;
        this.ivConnect = signalImage;
        this.ivLocation = lockImage;
        this.tvConnect = nameText;
        this.tvLocation = addressText;
        this.tvConnectedIp = pingText;
        this.tvStatus = loadText;
    }

    /** Getters for Kotlin's property syntax. */
    public Boolean getConnected() { return connected; }
    public Boolean getPremiumUser() { return premiumUser; }
    public Boolean getSmartLocation() { return smartLocation; }
    public VpnServer getServer() { return server; }
    public NodeEntity getNode() { return node; }

    /**
     * The setters are left to the subclass, which decides how each new value reaches the views.
     */
    public abstract void setConnected(Boolean connected);
    public abstract void setListener(HomeFragment.HomeClickHandler serverListener);

    public abstract void setPremiumUser(Boolean premiumUser);
    public abstract void setSmartLocation(Boolean smartLocation);
    public abstract void setServer(VpnServer server);
    public abstract void setNode(NodeEntity node);

}
