/*
 * Reacts to load events for one banner layout. A successful load shows the banner; a failed load
 * empties the hosting container on the UI thread. Every other callback does nothing.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener

class BannerAdListener(
    private val banner: IronSourceBannerLayout,
    private val activity: FragmentActivity,
    private val container: ViewGroup
) : BannerListener {

    override fun onBannerAdClicked() {

    }

    override fun onBannerAdScreenDismissed() {

    }

    override fun onBannerAdLoaded() {
        // This is the only place the banner's visibility changes; no callback hides it again.
        banner.visibility = View.VISIBLE
    }

    override fun onBannerAdLeftApplication() {

    }

    override fun onBannerAdScreenPresented() {

    }

    override fun onBannerAdLoadFailed(e: IronSourceError?) {
        // The failure message is built but not logged anywhere
        buildString {
            append("-------------")
            append(e?.errorMessage)
            append(',')
            append(e?.errorCode)
        }
        // Views must be changed on the UI thread. Clearing the container also removes the banner
        // if it sits inside it.
        activity.runOnUiThread { container.removeAllViews() }
    }
}
