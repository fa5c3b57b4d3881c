/*
 * Runs the home screen that starts and stops the VPN. connect may first wait for a rewarded video.
 * realStartVpn then changes the node, stores connectResult and asks for VPN permission. initView
 * binds the current server, node and premium state, may tap connect automatically, and collects
 * core events. Those events go through a ClashEventReceiver into HomeCallbacks, which read
 * connectResult and call refreshStatus and showConnectedDialog. EventBus registration lasts from
 * initView to onDestroyView, and premium changes arrive as UserInfoUpdatedEvent.
 */
package app.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.ads.AdFlags
import app.ads.RewardedPlacement
import app.ads.bridge.RewardedCallback
import app.ads.bridge.RewardedVideoBridge
import app.analytics.AnalyticsTracker
import app.databinding.FragHomeBinding
import app.dialog.ConnectSuccessDialog
import app.event.UserInfoUpdatedEvent
import app.loading.LoadingDialogController
import app.prefs.VpnPrefs
import app.session.SessionStore
import app.ui.viewmodel.VmBindingFragment
import app.toast.ToastUtils
import app.vpn.ChangeNodeResult
import app.vpn.VpnPermission
import app.vpn.clash.VpnState
import com.telmevik.main.viewmodel.HomeViewModel
import com.ironsource.mediationsdk.IronSource
import com.ixvinia.vpn.R
import com.ixvinia.vpn.clash.business.data.entity.VpnChildServer
import com.ixvinia.vpn.clash.business.data.entity.VpnServer
import com.ixvinia.vpn.clash.business.receiver.ClashEventReceiver
import com.ixvinia.vpn.clash.service.ClashService
import data.store.VpnStore
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vpn.clash.node.ClashVpnNodeUtils

class HomeFragment :
    VmBindingFragment<FragHomeBinding, HomeViewModel>(R.layout.frag_home) {

    /**
     * Null until a node change has been tried. realStartVpn and ConnectResultSetter write it;
     * HomeCallbacks read it and also change its state and reason.
     */
    var connectResult: ChangeNodeResult? = null

    inner class HomeClickHandler
    {
        @JvmField val fragment = this@HomeFragment
    }

    /**
     * Tied to the view lifecycle in initView. It is shown when a start begins and hidden by
     * refreshStatus or by a failed node change.
     */
    private val progress = LoadingDialogController()

    fun showConnectedDialog() {
        // Premium users never get the dialog. Others get it only while the fragment is attached to
        // an activity.
        if (!SessionStore.isPremiumUser()) {
            val activity = activity ?: return
            val dialogFragment = ConnectSuccessDialog().apply {
                arguments = Bundle()
            }
            dialogFragment.show(
                activity.supportFragmentManager,
                "ConnectedDialog"
            )
        }
    }

    /**
     * On RESULT_OK from the launched permission activity, prepareIntent is called again in the
     * fragment's scope.
     */
    private val vpnLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                VpnPermission.prepareIntent(requireContext())
            }
        }
    }

    /**
     * The receiver is created once per fragment, but each initView gives it the current view's
     * lifecycle owner.
     */
    private val clashReceiver: ClashEventReceiver by lazy { ClashEventReceiver() }

    fun requireBinding(): FragHomeBinding = binding

    override fun initData(savedInstanceState: Bundle?) {
        binding.connected = VpnState.isVpnRunning()
    }

    override fun initView(view: View) {
        EventBus.getDefault().register(this)
        progress.registerLifecycle(childFragmentManager, viewLifecycleOwner)

        binding.listener = HomeClickHandler()
        binding.server = VpnStore.curServer
        binding.node = VpnStore.curNodeEntity
        binding.smartLocation = VpnPrefs.getSelectedSmartLocation()
        binding.premiumUser = SessionStore.isPremiumUser()

        refreshStatus()
        // Posting the click delays it until the current setup, including the handler and receiver
        // wiring below, has finished. It is skipped when the VPN already runs.
        if (VpnPrefs.autoStart && !VpnState.isVpnRunning()) binding.ivConnect.post(AutoConnectClick(this))

        val owner = viewLifecycleOwner
        val callbacks = HomeCallbacks(this)
        clashReceiver.lifecycleOwner = owner
        owner.lifecycle.addObserver(clashReceiver)
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed.
        owner.lifecycleScope.launch {
            clashReceiver.collectEvents(callbacks)
        }

        if (!AdFlags.adsDisabled &&
            !AdFlags.adsSuspended &&
            !AdFlags.adsBlocked &&
            !IronSource.isInterstitialReady()
        ) {
            IronSource.loadInterstitial()
        }
    }

    fun refreshStatus() {
        progress.hide()
        binding.connected = VpnState.isVpnRunning()
    }

    var mainHandler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops anything still posted to mainHandler so it cannot run after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUserInfoUpdatedEvent(event: UserInfoUpdatedEvent) {
        lifecycleScope.launch { requireBinding().premiumUser = SessionStore.isPremiumUser() }
    }

    /**
     * The steps run in this order: show progress, log the event, clear the proxy settings, stop
     * ClashService, then call changeVpnNode with false as its third argument. A result whose state
     * is not true hides progress and shows the node-error toast.
     */
    private suspend fun realStartVpn(server: VpnServer?, childServer: VpnChildServer?) {
        progress.show()
        AnalyticsTracker.logEvent("vpn_connect", null)
        // Proxy settings are cleared and the proxy-only core stopped before the node change.
        ClashVpnNodeUtils.clearProxySettings()
        requireContext().stopService(Intent(requireContext(), ClashService::class.java))
        connectResult = ClashVpnNodeUtils.changeVpnNode(server, childServer, false)
        if (connectResult?.state == true) {
            try {
                requireBinding().server = server
                requireBinding().node = VpnStore.curNodeEntity
                requireBinding().smartLocation = VpnPrefs.getSelectedSmartLocation()
                val context = context
                // If the context is null or prepareIntent returns null, no permission screen is
                // launched.
                val intent = if (context != null) VpnPermission.prepareIntent(context) else null
                if (intent != null) {
                    vpnLauncher.launch(intent)
                }
            } catch (e: Exception) {
                // Exceptions from the binding updates or the launch are printed, not rethrown.
                e.printStackTrace()
            }
        } else {
            progress.hide()
            ToastUtils.show(R.string.toast_node_error)
        }
    }

    fun connect(childServer: VpnChildServer?, server: VpnServer?) {
            // Example: with beforeConnect true and an ad ready, the start waits until the ad
            // closes. With ads off or no ad ready, the close callback is called directly, so the
            // start happens at once. Without an activity, the request is dropped.
            if (RewardedPlacement.beforeConnect) {
                activity ?: return
                val onRewardedListener = object : RewardedCallback {
                    override fun onRewardedVideoAdClosed() {
                        this@HomeFragment.lifecycleScope.launch {
                            realStartVpn(
                                server,
                                childServer
                            )
                        }
                    }

                    override fun onRewardedVideoAdShowFailed() {}
                    override fun onRewardedVideoAdRewarded() {}
                    override fun onRewardedVideoAdClicked() {}
                    override fun onRewardedVideoAdOpened() {}
                }

                if (AdFlags.adsDisabled || AdFlags.adsSuspended || AdFlags.adsBlocked) {
                    onRewardedListener.onRewardedVideoAdClosed()
                } else if (IronSource.isRewardedVideoAvailable()) {
                    RewardedVideoBridge.listener = onRewardedListener
                    IronSource.showRewardedVideo()
                } else {
                    onRewardedListener.onRewardedVideoAdClosed()
                }

            } else {
                lifecycleScope.launch {
                    realStartVpn(
                        server,
                        childServer
                    )
                }
            }
    }

    fun requireViewModel(): HomeViewModel = viewModel

    fun stopVpn() {
        lifecycleScope.launch { stopClashVpn() }
    }

    companion object
}

/** The home binding's listener variable (setListener). */
internal var FragHomeBinding.listener: HomeFragment.HomeClickHandler?
    get() = serverListener
    set(value) = setListener(value)
