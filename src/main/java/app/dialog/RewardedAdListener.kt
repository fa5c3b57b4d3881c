/*
 * Relays rewarded-ad callbacks to the dialog. A reward starts the free-time claim, a failed show
 * gives a toast, and closing the ad dismisses the dialog.
 */
package app.dialog

import app.ads.bridge.RewardedCallback
import app.toast.ToastUtils
import com.ixvinia.vpn.R

class RewardedAdListener(
    private val clickEvent: RewardedAdTipsDialog.ClickEvent,
    private val dialog: RewardedAdTipsDialog
) : RewardedCallback {

    override fun onRewardedVideoAdOpened() = Unit

    override fun onRewardedVideoAdRewarded() {
        clickEvent.userRewarded()
    }

    override fun onRewardedVideoAdShowFailed() {
        ToastUtils.show(R.string.show_ad_failed)
    }

    override fun onRewardedVideoAdClicked() = Unit

    override fun onRewardedVideoAdClosed() {
        // Skips dismissal when the dialog is no longer attached to a fragment manager.
        if (dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
