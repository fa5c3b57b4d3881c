/*
 * Binds the home fragment's layout to six variables: connected, smart location, premium user, the
 * selected VpnServer, the NodeEntity and a HomeFragment.HomeClickHandler. Each setter sets one
 * dirty bit and requests a rebind. executeBindings takes and clears the bits, then adds further
 * bits from the current values (connected or not, smart or not, server present or not), so later
 * blocks compute only the texts, drawables and visibilities whose inputs changed. Clicks on three
 * views reach onClick through BindingClickListener with ids 1 to 3. onClick acts through the
 * fragment held by the handler and reads VPN and session state from shared singletons.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ironsource.mediationsdk.IronSource;
import com.ixvinia.vpn.R;
import com.ixvinia.vpn.clash.business.data.entity.NodeEntity;
import com.ixvinia.vpn.clash.business.data.entity.VpnChildServer;
import com.ixvinia.vpn.clash.business.data.entity.VpnServer;

import app.ads.AdFlags;
import app.ads.bridge.InterstitialBridge;
import app.analytics.AnalyticsTracker;
import app.callback.BindingClickListener;
import app.dialog.PremiumGuideDialog;
import app.dialog.VpnLocationsDialog;
import app.fragment.HomeFragment;
import app.fragment.ServerSelectHandler;
import app.fragment.ConnectResultSetter;
import app.prefs.VpnPrefs;
import app.session.SessionStore;
import app.ui.base.BaseDialog;
import app.text.StringUtils;
import app.vpn.clash.VpnState;
import data.store.VpnStore;

public final class FragHomeBindingImpl extends FragHomeBinding implements BindingClickListener.ClickCallback {

    /**
     * Maps layout ids to slots 12 to 17 of the 18 that mapBindings fills. This class reads none of
     * these slots; slots 0 to 11 feed the constructor.
     */
    public static final SparseIntArray VIEW_ID_TAGS;
    /**
     * Input bits: 0x1 listener, 0x2 server, 0x8 connected, 0x10 smart location, 0x20 node, 0x40
     * premium user and 0x80 full invalidation. Higher bits are set only on the local copy inside
     * executeBindings and record which branch a value took.
     */
    public long dirtyFlags = -1L;
    public final ShapeableImageView mboundView1;
    public final ShapeableImageView mboundView10;
    static {
        VIEW_ID_TAGS = new SparseIntArray();
        VIEW_ID_TAGS.put(R.id.tv_title, 12);
        VIEW_ID_TAGS.put(R.id.iv_map, 13);
        VIEW_ID_TAGS.put(R.id.iv_connect_btn_bg_1, 14);
        VIEW_ID_TAGS.put(R.id.iv_locations_bg, 15);
        VIEW_ID_TAGS.put(R.id.iv_location_top, 16);
        VIEW_ID_TAGS.put(R.id.iv_arrow, 17);
    }
    /**
     * Callbacks are built once in the constructor. Their ids (3, 1, 2) choose the branch in
     * onClick, and they are attached to views only on a full invalidation.
     */
    public final BindingClickListener mCallback4;
    public final BindingClickListener mCallback5;
    public final BindingClickListener mCallback3;

    public FragHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, VIEW_ID_TAGS));
    }
    private FragHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[7]
                , (ShapeableImageView) bindings[5]
                , (ShapeableImageView) bindings[4]
                , (ShapeableImageView) bindings[8]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[9]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[2]
                );
        this.layoutPremium.setTag(null);
        this.layoutLocations.setTag(null);
        this.ivSwitch.setTag(null);
        this.ivConnect.setTag(null);
        this.ivLocation.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ShapeableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ShapeableImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.tvConnect.setTag(null);
        this.tvLocation.setTag(null);
        this.tvConnectedIp.setTag(null);
        this.tvStatus.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback4 = new BindingClickListener(this, 3);
        mCallback5 = new BindingClickListener(this, 1);
        mCallback3 = new BindingClickListener(this, 2);
        // Sets bit 0x80. Each mask built from input bits in executeBindings contains 0x80, so the
        // first bind fills every bound view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the connected state and sets bit 0x8.
     */
    @Override
    public final void setConnected(Boolean Connected) {
        this.connected = Connected;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public final void setListener(HomeFragment.HomeClickHandler ServerListener) {
        // Sets bit 0x1, which no mask in executeBindings tests. onClick reads serverListener when
        // a click happens, so a new handler takes effect without any view being rebound.
        this.serverListener = ServerListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Stores the premium-user state and sets bit 0x40.
     */
    @Override
    public final void setPremiumUser(Boolean PremiumUser) {
        this.premiumUser = PremiumUser;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Stores the smart-location state and sets bit 0x10.
     */
    @Override
    public final void setSmartLocation(Boolean SmartLocation) {
        this.smartLocation = SmartLocation;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public final void setServer(VpnServer Server) {
        // Bit 0x2 feeds the location row (mask 0x92) and the connected status text (mask 0x8a). A
        // null server, when not in smart location, shows the choose-location text.
        this.server = Server;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public final void setNode(NodeEntity Node) {
        // Bit 0x20 reaches only the connected-IP line, through masks 0xaa and 0xa8.
        this.node = Node;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Working on a local copy lets the derived bits below be OR-ed in without touching the
            // field. A setter called during the bind marks the field for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VpnServer server = this.server;
        Boolean connected = this.connected;
        Boolean smartLocation = this.smartLocation;
        NodeEntity node = this.node;
        Boolean premium = this.premiumUser;

        boolean isConnected;
        Drawable switchDrawable;
        String connectText;
        Drawable statusDrawable;
        boolean isDisconnected;
        // 0xaa gathers every input that depends on connected: invalidation, node, connected and
        // server. Of the bits added here, 0x800 and 0x1000 (both meaning connected) gate the IP
        // text, and 0x2000000 (connected) gates the server-based status text.
        if ((dirtyFlags & 0xaaL) != 0) {
            isConnected = ViewDataBinding.safeUnbox(connected);
            // Example: setNode while connected gives dirtyFlags 0x20. Since 0x20 & 0xa8 is
            // non-zero, 0x800 is added, but 0x20 & 0x88 and 0x20 & 0x8a are zero. Only the IP line
            // is rebuilt.
            if((dirtyFlags & 0xa8L) != 0) {
                if(isConnected) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(isConnected) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x8aL) != 0) {
                if(isConnected) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                // The switch image, the connect text and the status icon each pick their connected
                // or disconnected resource from the same flag.
                switchDrawable = AppCompatResources.getDrawable(ivSwitch.getContext(), isConnected ? R.drawable.home_switch_open : R.drawable.home_switch_close);
                connectText = tvConnect.getResources().getString(isConnected ? R.string.hone_connected : R.string.home_connect);
                statusDrawable = AppCompatResources.getDrawable(tvStatus.getContext(), isConnected ? R.drawable.ic_home_vpn_connected : R.drawable.ic_home_vpn_disconnect);
            }
            else {
                switchDrawable = null;
                connectText = null;
                statusDrawable = null;
            }
            if((dirtyFlags & 0xa8L) != 0) {
                // 0x2000 marks disconnected and 0x1000 connected. Together with 0x800, this means
                // the IP block below runs only while connected.
                isDisconnected = !isConnected;
                if(isDisconnected) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            else {
                isDisconnected = false;
            }
        }
        else {
            isConnected = false;
            switchDrawable = null;
            connectText = null;
            statusDrawable = null;
            isDisconnected = false;
        }

        // 0x92 covers invalidation, smart location and server. When not smart, 0x100 and 0x400000
        // are set so the server name and logo are read below. When smart, neither is set and the
        // row shows the smart-location text and icon.
        long smartLocationFlags = dirtyFlags & 0x92L;
        boolean isSmartLocation;
        Drawable locationPlaceholder;
        int strokeColor;
        if (smartLocationFlags != 0) {
            isSmartLocation = ViewDataBinding.safeUnbox(smartLocation);
            if(isSmartLocation) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
            }
            if((dirtyFlags & 0x90L) != 0) {
                if(isSmartLocation) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            // The placeholder is built on every pass through this block, but the stroke color
            // needs 0x90. A server change alone (0x2) therefore leaves the stroke untouched,
            // because the apply step also tests 0x90.
            locationPlaceholder = AppCompatResources.getDrawable(ivLocation.getContext(), isSmartLocation ? R.drawable.ic_smart_location : R.drawable.ic_default_country);
            if ((dirtyFlags & 0x90L) != 0) {
                // Accent ring for smart location, white otherwise.
                strokeColor = ivLocation.getContext().getColor(isSmartLocation ? R.color.colorAccent : R.color.white);
            }
            else {
                strokeColor = 0;
            }
        }
        else {
            isSmartLocation = false;
            locationPlaceholder = null;
            strokeColor = 0;
        }

        Drawable titleDrawable;
        int premiumVisibility;
        if ((dirtyFlags & 0xc0L) != 0) {
            boolean isPremiumUser = ViewDataBinding.safeUnbox(premium);
            if(isPremiumUser) {
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x80000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x40000000L;
            }
            titleDrawable = isPremiumUser ? AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.home_title_premium)
                    : AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.home_title_base);
            // Premium users get the premium title and have both the premium banner and
            // mboundView10 removed with GONE; other users see both.
            premiumVisibility = isPremiumUser ? View.GONE : View.VISIBLE;
        }
        else {
            titleDrawable = null;
            premiumVisibility = 0;
        }

        boolean hasServer;
        String serverName;
        boolean nameMissing;
        String logo;
        // 0x2400100 joins the not-smart bit 0x100, the logo bit 0x400000 and the connected bit
        // 0x2000000, each of which needs something from the server.
        if ((dirtyFlags & 0x2400100L) != 0) {
            if ((dirtyFlags & 0x100L) != 0) {
                // hasServer is decided only when not in smart location. 0x2000000000 (server
                // present) later lets the name be read for the location text.
                hasServer = server != null;
                if(hasServer) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            else {
                hasServer = false;
            }
            if ((dirtyFlags & 0x400000L) != 0 && server != null) {
                logo = server.getLogo();
            }
            else {
                logo = null;
            }
            if((dirtyFlags & 0x2000000L) != 0) {
                serverName = server != null ? server.getName() : null;
                // A connected server with a null name sets 0x800000000, which makes the status
                // text fall back to the smart-location string. 0x400000000 marks a name present.
                nameMissing = serverName == null;
                if(nameMissing) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            else {
                serverName = null;
                nameMissing = false;
            }
        }
        else {
            logo = null;
            hasServer = false;
            serverName = null;
            nameMissing = false;
        }

        String connectedIpText;
        int ipVisibility;
        if((dirtyFlags & 0x1800L) != 0) {
            // node may be null. In that case ip is null and is passed on as null to
            // StringUtils.hasText and to the format string.
            String ip = node != null ? node.getIp() : null;
            if((dirtyFlags & 0x1000L) != 0) {
                boolean hasIp = StringUtils.hasText(ip);
                if(hasIp) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
                // While connected, INVISIBLE hides the IP line but keeps its space whenever
                // hasText rejects the address.
                ipVisibility = hasIp ? View.VISIBLE : View.INVISIBLE;
            }
            else {
                ipVisibility = 0;
            }
            if ((dirtyFlags & 0x800L) != 0) {
                // Formats home_connected_label_2 with the IP. This is only computed when 0x800
                // (connected) is set.
                connectedIpText = tvConnectedIp.getResources().getString(R.string.home_connected_label_2, ip);
            }
            else {
                connectedIpText = null;
            }
        }
        else {
            connectedIpText = null;
            ipVisibility = 0;
        }

        long ipTextFlags = dirtyFlags & 0xa8L;
        String ipText;
        int ipTextVisibility;
        if (ipTextFlags != 0) {
            // Disconnected shows the fixed disconnect label and is made VISIBLE. Connected shows
            // the formatted IP with the visibility found above.
            ipText = !isConnected ? tvConnectedIp.getResources().getString(R.string.home_disconnect_label_2) : connectedIpText;
            ipTextVisibility = isDisconnected ? View.VISIBLE : ipVisibility;
        }
        else {
            ipTextVisibility = 0;
            ipText = null;
        }

        long locationFlags = dirtyFlags & 0x92L;
        String logoUrl;
        if (locationFlags != 0) {
            // Smart location passes a null URL together with the smart-location placeholder;
            // otherwise the server logo goes with the default-country placeholder.
            logoUrl = isSmartLocation ? null : logo;
        }
        else {
            logoUrl = null;
        }
        // 0x2000000000 (server present, not smart) or 0x400000000 (connected, name present) means
        // server.getName() is needed again here.
        if ((dirtyFlags & 0x2400000000L) != 0 && server != null) {
            serverName = server.getName();
        }
        String statusText;
        if ((dirtyFlags & 0x2000000L) != 0) {
            // The status text is built before serverName is reused below for the location text.
            // Moving this step later would put the choose-location text or null into the status.
            // Example: connected, not smart, server named A gives home_connected_label_1 formatted
            // with A.
            String locationName = nameMissing ? tvStatus.getResources().getString(R.string.location_smart_location) : serverName;
            statusText = tvStatus.getResources().getString(R.string.home_connected_label_1, locationName);
        }
        else {
            statusText = null;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // With no server and no smart location, the location row asks the user to choose one.
            if (!hasServer) {
                serverName = tvLocation.getResources().getString(R.string.home_choose_location);
            }
        }
        else {
            serverName = null;
        }
        String locationText;
        if (locationFlags != 0) {
            locationText = isSmartLocation ? tvLocation.getResources().getString(R.string.location_smart_location) : serverName;
        }
        else {
            locationText = null;
        }
        long statusFlags = dirtyFlags & 0x8aL;
        if (statusFlags != 0) {
            // When disconnected, the disconnect label replaces any status text built above, so the
            // disconnected status shows no server name.
            if (!isConnected) {
                statusText = tvStatus.getResources().getString(R.string.home_disconnect_label_1);
            }
        }
        else {
            statusText = null;
        }

        if ((dirtyFlags & 0xc0L) != 0) {
            this.layoutPremium.setVisibility(premiumVisibility);
            this.mboundView1.setImageDrawable(titleDrawable);
            this.mboundView10.setVisibility(premiumVisibility);
        }
        // Listeners are attached only on a full invalidation. The callbacks are final and look up
        // their target at click time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.layoutPremium.setOnClickListener(mCallback4);
            this.layoutLocations.setOnClickListener(mCallback3);
            this.ivConnect.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.ivSwitch.setImageDrawable(switchDrawable);
            TextViewBindingAdapter.setText(this.tvConnect, connectText);
            if (statusDrawable != null) {
                // setCompoundDrawablesRelative uses the drawable's current bounds, so they are set
                // to the intrinsic size first. The top, end and bottom drawables already on the
                // view are kept.
                statusDrawable.setBounds(0, 0, statusDrawable.getIntrinsicWidth(), statusDrawable.getIntrinsicHeight());
            }
            Drawable[] compoundDrawablesRelative = this.tvStatus.getCompoundDrawablesRelative();
            this.tvStatus.setCompoundDrawablesRelative(statusDrawable, compoundDrawablesRelative[1], compoundDrawablesRelative[2],
                    compoundDrawablesRelative[3]);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.ivLocation.setStrokeColor(ColorStateList.valueOf(strokeColor));
        }
        if (locationFlags != 0) {
            adapters.ImageBindingAdapter.loadImage(this.ivLocation, logoUrl, locationPlaceholder);
            TextViewBindingAdapter.setText(this.tvLocation, locationText);
        }
        if (ipTextFlags != 0) {
            TextViewBindingAdapter.setText(this.tvConnectedIp, ipText);
            this.tvConnectedIp.setVisibility(ipTextVisibility);
        }
        if (statusFlags != 0) {
            TextViewBindingAdapter.setText(this.tvStatus, statusText);
        }
    }

    // Callback ids: 1 connects or disconnects, 2 opens the location chooser, 3 opens the premium guide.
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // Used only by branch 1, to hold the selected server's premium flag.
        boolean premiumServer = false;
        if (callbackArg_0 != 1) {
            if (callbackArg_0 != 2) {
                if (callbackArg_0 == 3) {
                    HomeFragment.HomeClickHandler serverListener = this.serverListener;
                    if (serverListener != null) {
                        PremiumGuideDialog dialog = PremiumGuideDialog.Companion.newInstance();
                        // Shown on the activity's fragment manager, unlike the locations dialog,
                        // which uses the fragment's child manager.
                        FragmentManager fragmentManager = serverListener.fragment.requireActivity().getSupportFragmentManager();
                        dialog.show(fragmentManager, "PremiumGuideDialog");
                        AnalyticsTracker.INSTANCE.logEvent("home_get_premium", null);
                    }
                }
            } else {
                HomeFragment.HomeClickHandler serverListener = this.serverListener;
                if (serverListener != null) {
                    Bundle bundle = new Bundle();
                    // The dialog gets empty arguments. The selection and result callbacks both
                    // wrap the same fragment.
                    VpnLocationsDialog dialog = new VpnLocationsDialog();
                    dialog.setArguments(bundle);
                    HomeFragment fragment = serverListener.fragment;
                    dialog.setOnLocationSelected(new ServerSelectHandler(fragment));
                    dialog.setOnResult(new ConnectResultSetter(fragment));
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    dialog.show(childFragmentManager, "VpnLocationsDialog");
                    AnalyticsTracker.INSTANCE.logEvent("home_vpn_location", null);
                    // An interstitial follows only when the fragment is attached, all three AdFlags
                    // flags are false and IronSource has one ready. InterstitialBridge.listener is
                    // cleared before showing it.
                    if (serverListener.fragment.getActivity() != null && (!AdFlags.adsDisabled && !AdFlags.adsSuspended && !AdFlags.adsBlocked)
                            && IronSource.isInterstitialReady()) {
                        InterstitialBridge.listener = null;
                        IronSource.showInterstitial();
                    }
                }
            }
        } else {
            HomeFragment.HomeClickHandler serverListener = this.serverListener;
            if (serverListener != null) {
                // This decision reads VpnState, VpnPrefs, VpnStore and SessionStore directly, not
                // the values bound to this layout.
                if (VpnState.isVpnRunning()) {
                    HomeFragment fragment = serverListener.fragment;
                    fragment.stopVpn();
                } else {
                    HomeFragment fragment = serverListener.fragment;
                    if (VpnPrefs.INSTANCE.isSmartLocation()) {
                        // Smart location connects with null for both the child server and the
                        // server.
                        fragment.connect(null, null);
                    } else {
                        VpnStore store = VpnStore.INSTANCE;
                        if (store.getCurServer() == null && store.getCurChildServer() == null) {
                            // With nothing chosen, a click on the locations row is posted, so
                            // branch 2 runs after this click returns and opens the chooser.
                            ViewDataBinding binding = fragment.getBinding();
                            ((FragHomeBinding) binding).layoutLocations.post(((FragHomeBinding) binding).layoutLocations::performClick);
                        } else {
                            // A selected child server's premium flag takes precedence over the
                            // server's.
                            VpnChildServer childServer = store.getCurChildServer();
                            if (childServer != null) {
                                premiumServer = childServer.isPremium();
                            } else {
                                VpnServer selectedServer = store.getCurServer();
                                if (selectedServer != null) {
                                    premiumServer = selectedServer.isPremium();
                                }
                            }
                            // A premium server for a user without premium posts a click on the
                            // premium banner instead of connecting. That click opens the guide
                            // through branch 3.
                            if (premiumServer && !SessionStore.INSTANCE.isPremiumUser()) {
                                ViewDataBinding binding = fragment.getBinding();
                                ((FragHomeBinding) binding).layoutPremium.post(((FragHomeBinding) binding).layoutPremium::performClick);
                            } else {
                                // Passes the child server and server the store holds. Either may
                                // be null, but this line is reached only when not both are.
                                fragment.connect(store.getCurChildServer(), store.getCurServer());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids match the notifyPropertyChanged calls in the setters. An unknown id returns
        // false and changes nothing, and a value of the wrong type throws ClassCastException on
        // the cast.
        if (variableId == 12) {
            setConnected((Boolean) variable);
        } else if (variableId == 13) {
            setListener((HomeFragment.HomeClickHandler) variable);
        } else if (variableId == 33) {
            setPremiumUser((Boolean) variable);
        } else if (variableId == 42) {
            setSmartLocation((Boolean) variable);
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
