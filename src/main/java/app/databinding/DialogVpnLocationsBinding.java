/*
 * Declares the views of the VPN locations dialog layout, a recycler view, a swipe-refresh layout
 * and a toolbar, and its four variables. DialogVpnLocationsBindingImpl binds viewModel, premium
 * and uiState to these views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixvinia.vpn.clash.business.data.entity.VpnServer;

import app.dialog.VpnLocationsDialog;
import ui.insets.InsetsHolder;

public abstract class DialogVpnLocationsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;

    public VpnLocationsDialog.SearchFieldClearListener viewModel;
    public Boolean premium;
    public InsetsHolder uiState;
    public VpnServer server;

    public DialogVpnLocationsBinding(Object component,
                             View root,
                             RecyclerView recyclerView,
                             SwipeRefreshLayout refreshLayout,
                             MaterialToolbar toolbar) {
        // One observable-field slot, which DialogVpnLocationsBindingImpl fills with uiState so
        // changes inside the insets holder trigger rebinds.
        super(component, root, 1);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(VpnLocationsDialog.SearchFieldClearListener viewModel);

    /**
     * premium is boxed and may be null; the implementation treats null as not premium.
     */
    public abstract void setPremium(Boolean premium);

    public abstract void setUiState(InsetsHolder uiState);

    /**
     * DialogVpnLocationsBindingImpl accepts and drops the server, and no binding reads it.
     */
    public abstract void setServer(VpnServer server);
}
