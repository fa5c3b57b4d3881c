/*
 * Shows the list of VPN locations and lets the user switch to a location or to one of its cities,
 * then reports the outcome. onViewBound fills the list from the servers already cached in VpnStore
 * and wires up the header's search field and the row clicks. initData then fetches servers through
 * VpnServerRepository and replaces the list, but only when the fetch yields at least one matching
 * server. A premium row tapped by a non-premium user opens the premium guide. Any other tap calls
 * ClashVpnNodeUtils.changeVpnNode behind a loading dialog; on success the choice is saved, logged
 * and passed to the callbacks, and the dialog closes. The EventBus subscription keeps the premium
 * flags and the bottom padding current.
 */
package app.dialog

import adapters.VpnLocationAdapter
import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LayoutVpnLocationHeaderBinding
import app.databinding.DialogVpnLocationsBinding
import app.loading.LoadingDialogController
import app.prefs.VpnPrefs
import app.session.SessionStore
import app.vpn.ChangeNodeResult
import com.ixvinia.vpn.R
import com.ixvinia.vpn.clash.business.data.entity.VpnChildServer
import com.ixvinia.vpn.clash.business.data.entity.VpnServer
import data.repository.VpnServerRepository
import data.store.VpnStore
import app.event.UserInfoUpdatedEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.binding.BindingFragment
import ui.statusbar.FragmentNavigationBarStyle
import ui.statusbar.FragmentStatusBarStyle
import app.toast.ToastUtils
import vpn.clash.node.ClashVpnNodeUtils

/**
 *  Description:  VPN location list
 */
class VpnLocationsDialog : BindingFragment<DialogVpnLocationsBinding>(R.layout.dialog_vpn_locations) {

    /**
     * Set in onViewBound. handleUserInfoUpdatedEvent and clearSearch read it, so both rely on
     * onViewBound having run first.
     */
    private lateinit var mHeaderBinding: LayoutVpnLocationHeaderBinding
    private val progressController = LoadingDialogController()
    /**
     * Mirrors the rows shown. loadLocations clears it and refills it in place.
     */
    val vpnLocations = ArrayList<VpnServer>()
    /**
     * Starts with the current server id read when the fragment is built. Successful selections
     * update it through setSelectedServerId.
     */
    private val mAdapter = VpnLocationAdapter(VpnStore.curServerId)
    val locationAdapter get() = mAdapter

    // Callbacks
    var onLocationSelected: ((VpnServer, VpnChildServer?) -> Unit)? = null
    /**
     * Called only after a successful node change, right after onLocationSelected.
     */
    var onResult: ((ChangeNodeResult) -> Unit)? = null


    override fun getThemeResId(): Int {
        return R.style.LocationsDialogStyle
    }

    override fun onViewBound(view: View) {
        EventBus.getDefault().register(this)
        progressController.registerLifecycle(childFragmentManager, viewLifecycleOwner)
        // The same clear-listener type serves as the list binding's viewModel and as the header's
        // handler (see initHeaderBinding).
        binding.setViewModel(SearchFieldClearListener())
        binding.server = VpnStore.curServer
        binding.isPremium = SessionStore.isPremiumUser()
        binding.setUiState((requireActivity() as BaseActivity).insetsHolder)
        // When VpnStore has no servers yet, the list starts empty until loadLocations fills it.
        VpnStore.vpnServers?.let {
            vpnLocations.addAll(it.filter(PremiumServerFilter))
        }
        mHeaderBinding = initHeaderBinding(binding.root as ViewGroup)
        // The header goes in front of any header already added
        mAdapter.addHeaderView(mHeaderBinding.root, 0)
        // A server with a childNode only expands or collapses here and is never selected. Its
        // premium check happens inside clickVpnLocationItem, while a city's premium check happens
        // here.
        mAdapter.setOnItemClickListener { _, _, position ->
            when (val item = mAdapter.getItem(position)) {
                is VpnChildServer -> if (item.isPremium && !SessionStore.isPremiumUser()) showPremiumGuide() else clickVpnCityItem(item)
                is VpnServer -> if (item.childNode != null) mAdapter.expandOrCollapse(position) else clickVpnLocationItem(item, false)
            }
        }

        binding.recyclerView.apply {
            layoutManager = (LinearLayoutManager(context))
            adapter = mAdapter
            mAdapter.setList(vpnLocations)
            // Free users get 142dp of bottom space
            if (!SessionStore.isPremiumUser()) {
                // The added 0.5 rounds to the nearest pixel. At density 2.0 this gives 142 × 2 +
                // 0.5 = 284.5, which becomes 284 px; at density 2.625 it gives 373.75, which
                // becomes 373 px.
                setPadding(0, 0, 0, (context.resources.displayMetrics.density * 142.0f + 0.5f).toInt())
            } else {
                setPadding(0, 0, 0, 0)
            }
        }

        // Refresh listener
        binding.refreshLayout.setOnRefreshListener { lifecycleScope.launch { refreshLocations() } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewBound, so the subscriber, which writes to binding,
        // stops getting events once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun initStatusBarStyles() {
        addStatusBarStyle(FragmentStatusBarStyle())
        addStatusBarStyle(FragmentNavigationBarStyle())
    }

    override fun initData(savedInstanceBundle: Bundle?) {
        // The refresh spinner stays visible for the whole fetch and is turned off after
        // loadLocations returns.
        lifecycleScope.launchWhenCreated {
            binding.refreshLayout.setRefreshing(true)
            loadLocations(this@VpnLocationsDialog)
            binding.refreshLayout.setRefreshing(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun handleUserInfoUpdatedEvent(event: UserInfoUpdatedEvent) {
        // Reapplies both premium flags and the padding, so a purchase made while the dialog is
        // open takes effect without reopening it.
        lifecycleScope.launch {
            binding.isPremium = SessionStore.isPremiumUser()
            mHeaderBinding.isPremium = SessionStore.isPremiumUser()
            context?.let {
                if (!SessionStore.isPremiumUser()) {
                    // Same 142dp rule as onViewBound, reapplied whenever user info changes so the
                    // padding follows the premium state.
                    binding.recyclerView.setPadding(
                        0, 0, 0,
                        (142.0f * it.resources.displayMetrics.density + 0.5f).toInt()
                    )
                } else {
                    binding.recyclerView.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    private fun initHeaderBinding(parent: ViewGroup): LayoutVpnLocationHeaderBinding {
        // Inflated with the parent only for layout parameters and not attached to it, since
        // mAdapter adds the root as a header.
        val headerBinding: LayoutVpnLocationHeaderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_vpn_location_header, parent, false)
        headerBinding.searchInput.onFocusChangeListener = SearchFocusChangeListener(headerBinding)
        headerBinding.searchInput.addTextChangedListener(SearchTextWatcher(this@VpnLocationsDialog))
        headerBinding.handler = SearchFieldClearListener()
        headerBinding.isPremium = SessionStore.isPremiumUser()
        return headerBinding
    }

    /**
     * isAutoSelectedServer is stored in VpnPrefs.selectedSmartLocation on success. Whether the
     * change succeeds or fails, the loading dialog is hidden and this dialog is dismissed.
     */
    fun clickVpnLocationItem(vpnServer: VpnServer, isAutoSelectedServer: Boolean) {
        if (vpnServer.isPremium && !SessionStore.isPremiumUser()) {
            showPremiumGuide()
            return
        }
        lifecycleScope.launch {
            progressController.show()
            // This is null when the server has no children or an empty list, and changeVpnNode
            // then receives no city.
            val childServer = vpnServer.children?.firstOrNull()
            val result = ClashVpnNodeUtils.changeVpnNode(vpnServer, childServer, false)
            if (result.state) {
                VpnPrefs.selectedSmartLocation = isAutoSelectedServer
                binding.server = vpnServer
                // Reads the id back from VpnStore instead of using vpnServer.id, so the
                // highlighted row follows whatever the store recorded after the change.
                mAdapter.setSelectedServerId(VpnStore.curServerId)

                val bundle = Bundle()
                bundle.putString("uuid", AnalyticsTracker.uuid)
                bundle.putLong("time", System.currentTimeMillis())
                // Here the id is the server's id; clickVpnCityItem logs the city's id under the
                // same key.
                bundle.putInt("locationId", vpnServer.id)
                AnalyticsTracker.firebaseAnalytics.logEvent("location_selected", bundle)
                // The city is passed as null even when a first child was chosen above.
                onLocationSelected?.invoke(vpnServer, null)
                onResult?.invoke(result)
            } else ToastUtils.show(getString(R.string.toast_node_error), Toast.LENGTH_SHORT, null)
            progressController.hide()
            dismissAllowingStateLoss()
        }
    }

    fun clickVpnCityItem(childServer: VpnChildServer) {
        lifecycleScope.launch {
            progressController.show()
            // The location whose cities contain the clicked one
            val parentServer = VpnStore.vpnServers?.firstOrNull { server ->
                if (server.children.isNullOrEmpty()) {
                    false
                } else {
                    (server.children?.filter { childVpnCity -> childVpnCity.id == childServer.id }?.size ?: 0) != 0
                }
            }

            if (parentServer == null) {
                ToastUtils.show(getString(R.string.toast_node_error), Toast.LENGTH_SHORT, null)
                progressController.hide()
                // Unlike a failed change, this path hides the loader but leaves the dialog open.
                return@launch
            }
            val result = ClashVpnNodeUtils.changeVpnNode(parentServer, childServer, false)
            if (result.state) {
                VpnPrefs.selectedSmartLocation = false
                binding.server = parentServer
                mAdapter.setSelectedServerId(VpnStore.curServerId)

                val bundle = Bundle()
                bundle.putString("uuid", AnalyticsTracker.uuid)
                bundle.putLong("time", System.currentTimeMillis())
                bundle.putInt("locationId", childServer.id)
                AnalyticsTracker.firebaseAnalytics.logEvent("location_selected", bundle)
                onLocationSelected?.invoke(parentServer, childServer)
                onResult?.invoke(result)
            } else {
                ToastUtils.show(getString(R.string.toast_node_error), Toast.LENGTH_SHORT, null)
            }
            progressController.hide()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Public suspend entry point that forwards to the private companion loader with this fragment.
     */
    suspend fun loadLocations() = loadLocations(this)

    /**
     * Both dialogs are shown on childFragmentManager. The rewarded-ad tips follow the guide only
     * if the user is still not premium when the guide is dismissed.
     */
    fun showPremiumGuide() {
        val fragmentManager = childFragmentManager
        val guideDialog = PremiumGuideDialog()
        guideDialog.arguments = Bundle()
        guideDialog.onDismissCallback = {
            if (!SessionStore.isPremiumUser()) {
                val tipsDialog = RewardedAdTipsDialog()
                tipsDialog.arguments = Bundle()
                tipsDialog.showDialog(fragmentManager, "RewardedInterstitialAdTipsDialog")
            }
        }
        guideDialog.showDialog(fragmentManager, "premiumGuideDialog")
    }

    /**
     *  Clears the search field of the list header.
     */
    inner class SearchFieldClearListener {
        /**
         * Exposes the enclosing fragment to data-binding expressions.
         */
        @JvmField val dialog = this@VpnLocationsDialog

        fun clearSearch(view: View) {
            context?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val d = this@VpnLocationsDialog.dialog
                val w = d?.window
                val attr = w?.attributes
                // The keyboard is hidden unless the window exists and its softInputMode is exactly
                // SOFT_INPUT_STATE_HIDDEN. A missing dialog, window or attributes object also
                // leads to hiding it.
                if (d == null
                    || w == null
                    || attr == null
                    || attr.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                ) {
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            // Emptying the field is a text change, so the SearchTextWatcher on this field is
            // notified as well.
            mHeaderBinding.searchInput.setText(null)
            mHeaderBinding.searchInput.clearFocus()
        }
    }

    companion object {
        /**
         * If the filtered result is empty, the current list and adapter are left as they are, so
         * an empty fetch never blanks the rows shown.
         */
        private suspend fun loadLocations(fragment: VpnLocationsDialog) {
            VpnServerRepository.fetchServers()
            val data = ArrayList<VpnServer>()
            VpnStore.vpnServers?.let {
                // This filter also keeps servers with any premium child, while onViewBound keeps
                // only premium servers, so the list can grow once loading finishes.
                data.addAll(it.filter { s -> s.isPremium || s.children?.any { c -> c.isPremium == true } == true })
            }

            if (data.isNotEmpty()) {
                fragment.vpnLocations.clear()
                fragment.vpnLocations.addAll(data)

                // The adapter gets the local data list, a separate object from vpnLocations,
                // although both hold the same servers.
                fragment.mAdapter.setList(data)
            }
        }
    }
}

/** The premium variable of the list (setPremium) and of its header (setPremium). */
private var DialogVpnLocationsBinding.isPremium: Boolean?
    get() = premium
    set(value) = setPremium(value)

/**
 * Same bridge as above, for the header binding's premium variable.
 */
private var LayoutVpnLocationHeaderBinding.isPremium: Boolean?
    get() = premium
    set(value) = setPremium(value)
