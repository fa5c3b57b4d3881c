/*
 * Fills the connection report dialog from its bound variables using one bit per variable in
 * pendingFlags: 1 connected, 4 dialog, 8 node, 16 blockCount, 32 bandwidth, 64 server and 128
 * childServer. 256 marks a full rebind. Each setter ORs its bit and requests a rebind.
 * executeBindings takes the bits under the lock, computes every derived value for the set bits,
 * and then writes each view whose bit, or 256, is present. The close icon's single listener
 * dismisses the bound dialog.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import adapters.ImageBindingAdapter;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;
import com.ixvinia.vpn.clash.business.data.entity.NodeEntity;
import com.ixvinia.vpn.clash.business.data.entity.VpnChildServer;
import com.ixvinia.vpn.clash.business.data.entity.VpnServer;

import app.adapters.TextBindingAdapter;
import app.callback.BindingClickListener;
import app.resources.DrawableLoader;

/**
 * Binding for the connection report dialog.
 */
public final class DialogConnectionReportBindingImpl extends DialogConnectionReportBinding implements BindingClickListener.ClickCallback {

    /**
     * Untagged layout views go to slots 10 to 13. Only slot 13 is kept as a field (the ad
     * container). The other three are read into locals in the constructor and not used afterwards.
     */
    public static final SparseIntArray viewIdMap;
    public long pendingFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tv_toolbar, 10);
        viewIdMap.put(R.id.cl_info, 11);
        viewIdMap.put(R.id.tv_server_location, 12);
        viewIdMap.put(R.id.ad_native_template, 13);
    }

    public DialogConnectionReportBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIdMap));
    }

    private DialogConnectionReportBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order passed to super must line up with the parameter order of
        // DialogConnectionReportBinding's constructor. For example, slot 9 is the rating bar and
        // slot 8 is the status text.
        super(bindingComponent, view, (FrameLayout) bindings[13], (ShapeableImageView) bindings[2], (AppCompatRatingBar) bindings[9], (MaterialTextView) bindings[6], (MaterialTextView) bindings[7], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[5], (TextView) bindings[8]);

        this.pendingFlags = -1L;
        ConstraintLayout infoLayout = (ConstraintLayout) bindings[11];
        MaterialTextView serverLocationText = (MaterialTextView) bindings[12];
        MaterialTextView toolbarText = (MaterialTextView) bindings[10];
        this.iconView.setTag(null);

        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        ShapeableImageView closeImage = (ShapeableImageView) bindings[1];
        // The close icon lives here and not in the parent, so the listener wiring in
        // executeBindings uses this subclass field.
        this.closeImage = closeImage;

        closeImage.setTag(null);

        this.ratingBar.setTag(null);
        this.bandwidthText.setTag(null);
        this.blockText.setTag(null);
        this.childServerText.setTag(null);
        this.serverText.setTag(null);
        this.ipText.setTag(null);
        this.statusText.setTag(null);

        view.setTag(R.id.dataBinding, this);

        // This is the only click listener, so onClick does not look at its id.
        this.closeListener = new BindingClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int id, View view) {
        // A null dialog, meaning setDialog was never called, makes the tap a no-op. Otherwise the
        // dialog dismisses even if its state has been saved.
        DialogFragment dialog = this.dialog;
        boolean r = true;
        if (dialog == null) {
            r = false;
        }
        if (r) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override

    public final void executeBindings() {


        Drawable drawable;
        int visibility = 0;
        long flags;
        String ipLabel;
        String childServerName;
        String logo = null;
        boolean isConnected = false;
        String ip = null;
        String serverName = null;
        // The flags are copied and cleared under the lock, so a setter that runs during the rest
        // of this method schedules another pass instead of being lost.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        Boolean connected = this.connected;
        NodeEntity node = this.node;
        Integer blockCount = this.blockCount;
        String bandwidth = this.bandwidth;
        VpnServer server = this.server;
        VpnChildServer childServer = this.childServer;
        // 257 is 256 plus 1: a full rebind or setConnected. A null or false value gives
        // View.INVISIBLE, which keeps the space in the layout.
        if ((flags & 257) != 0) {

            isConnected = ViewDataBinding.safeUnbox(connected);
            if ((flags & 257) != 0) {
                if (isConnected) {
                    flags |= 16384;
                } else {
                    flags |= 8192;
                }
            }
            if (isConnected) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }

        }
        boolean useSmartIcon = false;
        Drawable placeholder = null;

        // Mask 322 is 256 + 64 + 2, so it covers a full rebind or a server change. safeUnbox of a
        // null Boolean gives false. This selects the default-country drawable as the placeholder
        // and adds bit 512, which lets the server logo be read below.
        if ((flags & 322) != 0) {
            useSmartIcon = ViewDataBinding.safeUnbox((Boolean) null);
            if ((flags & 322) != 0) {
                if (useSmartIcon) {
                    flags |= 1024;
                    flags |= 4096;
                } else {
                    flags |= 512;
                    flags |= 2048;
                }
            }
            if (useSmartIcon) {
                drawable = DrawableLoader.getDrawable(this.iconView.getContext(), R.drawable.ic_smart_location);
            } else {
                drawable = DrawableLoader.getDrawable(this.iconView.getContext(), R.drawable.ic_default_country);
            }
            placeholder = drawable;
        }

        // Mask 264 is 256 + 8. With a null node, the ip passed into the format string is null
        // rather than the call being skipped.
        if ((flags & 264) != 0) {
            if (node != null) {
                ip = node.getIp();
            } else {
                ip = null;
            }
            // The label is built from the ip text view's own resources, which keeps it in that
            // view's configuration.
            ipLabel = this.ipText.getResources().getString(R.string.home_connected_label_2, ip);

        } else {
            ipLabel = null;
        }

        String blockLabel = null;
        // Mask 272 is 256 + 16. The Integer is passed to the format as it is, even when it is
        // null.
        if ((flags & 272) != 0) {
            blockLabel = this.blockText.getResources().getString(R.string.connection_report_block, blockCount);
        }

        String bandwidthLabel = null;
        if ((flags & 288) != 0) {
            bandwidthLabel = this.bandwidthText.getResources().getString(R.string.connection_report_bandwidth, bandwidth);
        }

        if ((flags & 320) != 0) {
            if (server != null) {
                serverName = server.getName();
            }

        }

        // Mask 384 is 256 + 128. With no child server the text is set to null.
        if ((flags & 384) != 0 && childServer != null) {
            childServerName = childServer.getName();
        } else {
            childServerName = null;
        }

        // Bit 512 is only added in the icon branch above when that branch runs. So the logo is
        // read on a full rebind or a server change, and only when the server is non-null.
        if ((flags & 512) != 0 && server != null) {
            logo = server.getLogo();
        }

        // With useSmartIcon false the logo stays as read, which can be null, and the placeholder
        // drawable goes along with it to the image adapter.
        if ((322 & flags) != 0) {
            if (useSmartIcon) {
                logo = null;
            }
            ImageBindingAdapter.loadImage(this.iconView, logo, placeholder);
        }

        // Only a full rebind attaches the listener, because the dialog is read at tap time.
        if ((flags & 256) != 0) {
            this.closeImage.setOnClickListener(this.closeListener);
        }

        if ((flags & 257) != 0) {
            this.ratingBar.setVisibility(visibility);
            this.statusText.setVisibility(visibility);
        }


        if ((flags & 288) != 0) {
            TextBindingAdapter.setText(this.bandwidthText, bandwidthLabel);
        }

        if ((flags & 272) != 0) {
            TextBindingAdapter.setText(this.blockText, blockLabel);
        }

        if ((flags & 384) != 0) {
            TextBindingAdapter.setText(this.childServerText, childServerName);
        }

        if ((flags & 320) != 0) {
            TextBindingAdapter.setText(this.serverText, serverName);
        }

        if ((flags & 264) != 0) {
            TextBindingAdapter.setText(this.ipText, ipLabel);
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
            // Overwrites the -1 set in the constructor with only bit 256. Every mask checked in
            // executeBindings includes 256, so the first pass updates all views.
            this.pendingFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setBlockCount(Integer blockCount) {
        this.blockCount = blockCount;
        synchronized (this) {
            // Each setter ORs in a distinct bit, so several changes made before one rebind are
            // handled together in a single pass.
            this.pendingFlags |= 16;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setChildServer(VpnChildServer childServer) {
        this.childServer = childServer;
        synchronized (this) {
            this.pendingFlags |= 128;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public final void setConnected(Boolean connected) {
        this.connected = connected;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
        synchronized (this) {
            this.pendingFlags |= 32;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setNode(NodeEntity node) {
        this.node = node;
        synchronized (this) {
            this.pendingFlags |= 8;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setServer(VpnServer server) {
        this.server = server;
        synchronized (this) {
            this.pendingFlags |= 64;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void setDialog(app.dialog.ConnectionReportDialog dialog) {
        this.dialog = dialog;
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }


    public final BindingClickListener closeListener;

    public final ShapeableImageView closeImage;

    /**
     * Each id routes to the setter with the matching notifyPropertyChanged id. The cast throws if
     * the value has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 6) {
            setBandwidth((String) variable);
        } else if (variableId == 7) {
            setBlockCount((Integer) variable);
        } else if (variableId == 13) {
            setDialog((app.dialog.ConnectionReportDialog) variable);
        } else if (variableId == 29) {
            setConnected((Boolean) variable);
        } else if (variableId == 49) {
            setChildServer((VpnChildServer) variable);
        } else if (variableId == 50) {
            setServer((VpnServer) variable);
        } else if (variableId == 51) {
            setNode((NodeEntity) variable);
        } else {
            return false;
        }
        return true;
    }
}
