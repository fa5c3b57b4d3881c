/*
 * Decides whether the splash screen shows an interstitial ad. Any ad flag set, or no ad ready,
 * finishes the splash at once through the close listener; otherwise the listener is registered and
 * the ad shown.
 */
package app.screens

import app.ads.AdFlags
import app.ads.bridge.InterstitialBridge
import com.telmevik.main.activity.SplashActivity
import com.ironsource.mediationsdk.IronSource

class InterstitialShowRunnable(
    private val activity: SplashActivity
) : Runnable {
    override fun run() {
        val listener = InterstitialCloseListener(activity)

        // Any of these flags skips the interstitial and closes the splash right away
        when {
            AdFlags.adsDisabled -> listener.onInterstitialAdClosed()
            AdFlags.adsSuspended -> listener.onInterstitialAdClosed()
            AdFlags.adsBlocked -> listener.onInterstitialAdClosed()
            IronSource.isInterstitialReady() -> {
                // Registered before showing so that closing the ad reaches this listener and
                // finishes the splash.
                InterstitialBridge.listener = listener
                IronSource.showInterstitial()
            }

            else -> listener.onInterstitialAdClosed()
        }
    }
}
