/*
 * Binds the VPN location header to a search-clearing handler and premium status. Setters set bits
 * in dirtyFlags under the lock and request a rebind. executeBindings takes and clears the bits,
 * then attaches click listeners or sets visibility for the groups those bits select. The two
 * listener classes are created on first need, kept in fields and pointed at the current handler on
 * every rebind that has one. A click on the smart location row clears the search and picks a
 * random usable server from VpnStore.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;
import com.ixvinia.vpn.clash.business.data.entity.VpnServer;

import app.dialog.UsableServerFilterKt;
import app.dialog.VpnLocationsDialog;
import data.store.VpnStore;
import util.random.RandomBase;

import java.util.Collection;
import java.util.List;

/**
 * Binds two variables to this layout. The handler puts click listeners on smartLocationLayout and
 * cancelText, and premium switches adIcon and smartHintText between visible and invisible.
 */
public final class LayoutVpnLocationHeaderBindingImpl extends LayoutVpnLocationHeaderBinding {

    /**
     * Views with ids but no bindings, placed in slots 5 to 8 of the 9-slot array mapBindings
     * builds.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_input, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.ad_native_template, 8);
    }

    public ConnectClickListener connectListener;
    public CancelClickListener cancelListener;
    /**
     * Bits: 1 handler, 2 premium, 4 rebind everything.
     */
    public long dirtyFlags;

    public LayoutVpnLocationHeaderBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private LayoutVpnLocationHeaderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(
                component,
                root,
                (FrameLayout) bindings[8],
                (ConstraintLayout) bindings[2],
                (ShapeableImageView) bindings[4],
                (TextInputEditText) bindings[5],
                (MaterialTextView) bindings[1],
                (TextView) bindings[3]
        );

        ShapeableImageView ivIcon = (ShapeableImageView) bindings[6];
        MaterialTextView tvTitle = (MaterialTextView) bindings[7];

        dirtyFlags = -1L;

        // mapBindings has already used these tags to find the views, so they are cleared.
        smartLocationLayout.setTag(null);
        adIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        cancelText.setTag(null);
        smartHintText.setTag(null);

        // Lets the root view be traced back to this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 means rebind everything. executeBindings tests 5 (handler bit 1 plus 4) and 6
            // (premium bit 2 plus 4), so both groups run.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void setHandler(VpnLocationsDialog.SearchFieldClearListener handler) {
        this.handler = handler;
        synchronized (this) {
            // Marks the listener group, mask 5.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setPremium(Boolean premium) {
        this.premium = premium;
        synchronized (this) {
            // Marks the visibility group, mask 6.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        LayoutVpnLocationHeaderBindingImpl.CancelClickListener cancelClickListener = null;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        VpnLocationsDialog.SearchFieldClearListener handler = this.handler;
        Boolean premium = this.premium;
        LayoutVpnLocationHeaderBindingImpl.ConnectClickListener connectClickListener = null;
        int visibility = 0;

        // With a null handler both listeners stay null, and the rebind below removes the click
        // listeners from the views.
        if ((dirty & 5L) != 0L && handler != null) {
            // Reusing the cached listener means its viewModel is replaced instead of a new object
            // being made on every rebind.
            cancelClickListener = cancelListener;
            if (cancelClickListener == null) {
                cancelClickListener = new LayoutVpnLocationHeaderBindingImpl.CancelClickListener();
                cancelListener = cancelClickListener;
            }
            cancelClickListener.viewModel = handler;

            connectClickListener = connectListener;
            if (connectClickListener == null) {
                connectClickListener = new LayoutVpnLocationHeaderBindingImpl.ConnectClickListener();
                connectListener = connectClickListener;
            }
            connectClickListener.viewModel = handler;
        }

        if ((dirty & 6L) != 0L) {
            // A null premium unboxes to false, which leaves the views visible.
            boolean isPremium = safeUnbox(premium);
            if ((dirty & 6L) != 0L) {
                dirty |= isPremium ? 16L : 8L;
            }

            // Invisible views keep their layout space.
            visibility = isPremium ? View.INVISIBLE : View.VISIBLE;
        }

        // Runs when the handler bit or a full rebind is set, passing null listeners too when no
        // handler was found.
        if ((dirty & 5L) != 0L) {
            smartLocationLayout.setOnClickListener(connectClickListener);
            cancelText.setOnClickListener(cancelClickListener);
        }
        if ((dirty & 6L) != 0L) {
            adIcon.setVisibility(visibility);
            smartHintText.setVisibility(visibility);
        }
    }

    /**
     * Clears the search, narrows the store's server list with UsableServerFilter, and hands one
     * server to the dialog with true. viewModel must be set before any click, because it is read
     * without a null check.
     */
    public static final class ConnectClickListener implements View.OnClickListener {
        public VpnLocationsDialog.SearchFieldClearListener viewModel;

        @Override
        public final void onClick(View view) {
            // Read once into a local so the whole click uses the same handler.
            VpnLocationsDialog.SearchFieldClearListener viewModel = this.viewModel;
            // The search is cleared first, even when no server is found afterwards.
            viewModel.clearSearch(view);
            VpnStore vpnStore = VpnStore.INSTANCE;
            List<VpnServer> vpnServers = vpnStore.getVpnServers();
            Collection list;
            if (vpnServers == null) {
                list = null;
            } else {
                list = kotlin.collections.CollectionsKt.filter(vpnServers, UsableServerFilterKt.getUsableServerFilter());
            }
            // A null server list and a filtered list with no usable server are both treated as
            // empty, and the click ends here.
            boolean isEmpty = list == null || list.isEmpty();
            if (!isEmpty) {
                // Connect to a random server from the filtered list
                RandomBase.Default defaultRandom = RandomBase.Default;
                // The filtered list's size bounds nextInt, and elementAt returns the server at the
                // index it gives.
                VpnServer server = (VpnServer) kotlin.collections.CollectionsKt.elementAt(list, defaultRandom.nextInt(list.size()));
                viewModel.dialog.clickVpnLocationItem(server, true);
            }
        }
    }

    public static final class CancelClickListener implements View.OnClickListener {
        /**
         * Set in executeBindings before the listener is attached, so a listener on a view always
         * carries the last non-null handler.
         */
        public VpnLocationsDialog.SearchFieldClearListener viewModel;

        @Override
        public final void onClick(View view) {
            // Only clears the search; no server is chosen.
            viewModel.clearSearch(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 and 33 match the ids the setters announce; other ids return false.
        if (variableId == 13) {
            setHandler((VpnLocationsDialog.SearchFieldClearListener) variable);
        } else if (variableId == 33) {
            setPremium((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
