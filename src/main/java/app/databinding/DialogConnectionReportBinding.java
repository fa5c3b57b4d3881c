/*
 * Declares the data and views for the connection report dialog. That dialog shows the server and
 * child-server names, the node ip, a block count, a bandwidth figure, an icon, and a rating bar
 * plus status text whose visibility depends on the connection state. Callers fill the seven
 * nullable variables through the abstract setters. The generated implementation turns each change
 * into a pending flag and updates only the affected views on the next rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.clash.business.data.entity.NodeEntity;
import com.ixvinia.vpn.clash.business.data.entity.VpnChildServer;
import com.ixvinia.vpn.clash.business.data.entity.VpnServer;

import app.dialog.ConnectionReportDialog;

/**
 * Binding for the connection report dialog.
 */
public abstract class DialogConnectionReportBinding extends ViewDataBinding {

    /**
     * The bound values use boxed or reference types, so each may be null until its setter is
     * called. The implementation reads them all in executeBindings.
     */
    public String bandwidth;
    public Integer blockCount;
    public Boolean connected;
    public ConnectionReportDialog dialog;
    public VpnServer server;
    public VpnChildServer childServer;
    public NodeEntity node;
    public final FrameLayout adContainer;
    public final ShapeableImageView iconView;
    public final AppCompatRatingBar ratingBar;
    public final MaterialTextView bandwidthText;
    public final MaterialTextView blockText;
    public final MaterialTextView childServerText;
    public final MaterialTextView serverText;
    public final MaterialTextView ipText;
    public final TextView statusText;

    /**
     * Assigns the view fields once. Their order here must match the slot indices the
     * implementation passes in.
     */
    public DialogConnectionReportBinding(Object obj, View view, FrameLayout adContainer, ShapeableImageView iconView, AppCompatRatingBar ratingBar, MaterialTextView bandwidthText, MaterialTextView blockText, MaterialTextView childServerText, MaterialTextView serverText, MaterialTextView ipText, TextView statusText) {
        super(obj, view, 0);
        this.adContainer = adContainer;
        this.iconView = iconView;
        this.ratingBar = ratingBar;
        this.bandwidthText = bandwidthText;
        this.blockText = blockText;
        this.childServerText = childServerText;
        this.serverText = serverText;
        this.ipText = ipText;
        this.statusText = statusText;
    }

    public abstract void setBandwidth(String bandwidth);

    public abstract void setBlockCount(Integer blockCount);

    public abstract void setDialog(ConnectionReportDialog dialog);

    public abstract void setConnected(Boolean connected);

    public abstract void setChildServer(VpnChildServer childServer);

    public abstract void setServer(VpnServer server);

    public abstract void setNode(NodeEntity node);

}
