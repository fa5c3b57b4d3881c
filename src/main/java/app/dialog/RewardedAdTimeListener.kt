/*
 * Reacts only to a granted reward, by extending AutoDisconnectTimer's timeout and rescheduling the
 * disconnect; every other ad callback does nothing.
 */
package app.dialog

import app.ads.bridge.RewardedCallback
import app.vpn.utils.AutoDisconnectTimer

class RewardedAdTimeListener : RewardedCallback {

    override fun onRewardedVideoAdClicked() {}

    override fun onRewardedVideoAdClosed() {}

    override fun onRewardedVideoAdOpened() {}

    override fun onRewardedVideoAdRewarded() {
        // A watched ad grants 15 more minutes
        AutoDisconnectTimer.timeoutMillis += 900000
        AutoDisconnectTimer.scheduleAutoDisconnect()
    }

    override fun onRewardedVideoAdShowFailed() {}
}
