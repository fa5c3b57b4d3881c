// Stand-in for the IronSource ad SDK: an ad service that never has an ad ready and loads no
// banner; every load or show reports its failure to the listener, so callers take their no-ad path.
package com.ironsource.mediationsdk

import android.app.Activity
import android.content.Context
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

object IronSource {
    enum class AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private val noFill = IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show")
    private var interstitialListener: InterstitialListener? = null
    private var rewardedVideoListener: RewardedVideoListener? = null

    /**
     * Does nothing in this stub; the real SDK starts initializing the listed ad units with the app
     * key.
     */
    @JvmStatic
    fun init(context: Context, appKey: String, vararg adUnits: AD_UNIT) = Unit

    @JvmStatic
    fun setInterstitialListener(listener: InterstitialListener?) {
        interstitialListener = listener
    }

    @JvmStatic
    fun setRewardedVideoListener(listener: RewardedVideoListener?) {
        rewardedVideoListener = listener
    }

    @JvmStatic
    fun isInterstitialReady(): Boolean = false

    @JvmStatic
    fun isRewardedVideoAvailable(): Boolean = false

    @JvmStatic
    fun loadInterstitial() {
        // Reports the failure at once, on the calling thread, while the real SDK answers a load
        // later and asynchronously.
        interstitialListener?.onInterstitialAdLoadFailed(noFill)
    }

    @JvmStatic
    fun showInterstitial() {
        interstitialListener?.onInterstitialAdShowFailed(noFill)
    }

    @JvmStatic
    fun showRewardedVideo() {
        rewardedVideoListener?.onRewardedVideoAdShowFailed(noFill)
    }

    @JvmStatic
    fun createBanner(activity: Activity, size: ISBannerSize): IronSourceBannerLayout =
        IronSourceBannerLayout(activity)

    @JvmStatic
    fun loadBanner(banner: IronSourceBannerLayout) {
        banner.listener?.onBannerAdLoadFailed(noFill)
    }

    @JvmStatic
    fun destroyBanner(banner: IronSourceBannerLayout) {
        banner.listener = null
        banner.removeAllViews()
    }

    @JvmStatic
    fun onResume(activity: Activity) = Unit

    @JvmStatic
    fun onPause(activity: Activity) = Unit
}
