/*
 * Turns VPN core events into home-screen updates. Every status event refreshes the connect button.
 * A loaded profile or a connect error turns fragment.connectResult into a HomeEvent for the view
 * model. A session start resets the bandwidth and auto-disconnect state and preloads an
 * interstitial. It then shows the connected dialog, possibly after a rewarded video. connectResult
 * is filled by the fragment's node change, so events that arrive before any attempt find null and
 * send nothing.
 */
package app.fragment

import app.ads.AdFlags
import app.ads.RewardedPlacement
import app.ads.bridge.RewardedCallback
import app.ads.bridge.RewardedVideoBridge
import core.AppComponents
import coroutines.Launcher
import app.home.HomeEvent
import app.vpn.clash.VpnState
import app.vpn.receiver.ClashEventListener
import app.vpn.utils.AutoDisconnectTimer
import app.vpn.utils.BandwidthStats
import app.vpn.utils.BandwidthTest
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeCallbacks(private val fragment: HomeFragment) : ClashEventListener {
    override fun onIdle() {}

    override fun profileLoaded() {
        fragment.refreshStatus()
        // After 3000 ms the VPN state is checked again, so ConnectSuccess is sent only if the
        // tunnel is still running and a result exists.
        Launcher.launch(fragment) {
            delay(3000)
            if (VpnState.isVpnRunning()) {
                fragment.connectResult?.let {
                    fragment.requireViewModel().onEvent(
                        HomeEvent.ConnectSuccess(
                            it
                        )
                    )
                }
            }
        }
    }

    override fun onSessionStart() {
        fragment.refreshStatus()

        BandwidthStats.startTimeMillis = System.currentTimeMillis()
        AppComponents.get().launch(Dispatchers.IO) {
            BandwidthTest.getBandwidth()
        }

        // Pending auto-disconnect callbacks from an earlier session are dropped before a new one
        // is scheduled.
        AutoDisconnectTimer.handler.removeCallbacksAndMessages(null)

        AutoDisconnectTimer.startTime = 0L
        AutoDisconnectTimer.connected = false
        // 15 * 60 * 1000 = 900000 ms, a fifteen-minute timeout. It is set, with connected false
        // and startTime 0, before scheduleAutoDisconnect runs. Only after that are connected and
        // startTime filled in.
        AutoDisconnectTimer.timeoutMillis = 15 * 60 * 1000L
        AutoDisconnectTimer.scheduleAutoDisconnect()

        AutoDisconnectTimer.connected = true
        AutoDisconnectTimer.startTime = System.currentTimeMillis()

        if (!AdFlags.adsDisabled &&
            !AdFlags.adsSuspended &&
            !AdFlags.adsBlocked
        ) {
            if (!IronSource.isInterstitialReady()) {
                IronSource.loadInterstitial()
            }
        }

        // When the rewarded ad is not shown before connecting, it is shown now
        if (RewardedPlacement.beforeConnect) {

            fragment.showConnectedDialog()

        } else {

            val activity = fragment.activity

            if (activity != null) {

                // If ads are off or no ad is ready, the close callback is called at once.
                // Otherwise it runs through RewardedVideoBridge when IronSource closes the ad.
                // Either way, the close callback opens the connected dialog.
                val onRewardedListener = AdCloseListener(fragment)

                when {
                    AdFlags.adsDisabled ||
                            AdFlags.adsSuspended ||
                            AdFlags.adsBlocked -> {

                        onRewardedListener.onRewardedVideoAdClosed()
                    }

                    IronSource.isRewardedVideoAvailable() -> {

                        RewardedVideoBridge.listener =
                            onRewardedListener

                        IronSource.showRewardedVideo()
                    }

                    else -> {

                        onRewardedListener.onRewardedVideoAdClosed()
                    }
                }
            }
        }
    }

    /**
     * Only a close has an effect, and it shows the connected dialog. The other callbacks do
     * nothing.
     */
    class AdCloseListener(
        private val fragment: HomeFragment
    ) : RewardedCallback {

        override fun onRewardedVideoAdOpened() {}

        override fun onRewardedVideoAdClosed() {

            fragment.showConnectedDialog()
        }

        override fun onRewardedVideoAdRewarded() {}

        override fun onRewardedVideoAdShowFailed() {}

        override fun onRewardedVideoAdClicked() {}
    }

    override fun onUserVerified() {
        if (VpnState.isVpnRunning()) {
            AppComponents.get().launch(Dispatchers.IO) {
                BandwidthTest.getBandwidth()
            }
        }
    }

    override fun onDisconnected() {
        fragment.refreshStatus()
    }

    override fun onConnectError(reason: String?) {
        fragment.refreshStatus()
        if (reason != null) {
            // The reason is written into the stored result before it is sent as ConnectFailed.
            // With a null reason, only the status refresh happens.
            fragment.connectResult?.state = false
            fragment.connectResult?.reason = reason
            fragment.connectResult?.let {
                fragment.requireViewModel().onEvent(
                    HomeEvent.ConnectFailed(
                        it
                    )
                )
            }
        }
    }
}
