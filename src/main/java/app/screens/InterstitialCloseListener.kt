/*
 * Interstitial ad callback for the splash screen that ignores every event except the close, on
 * which it finishes the splash activity.
 */
package app.screens

import app.ads.bridge.InterstitialCallback
import com.telmevik.main.activity.SplashActivity

class InterstitialCloseListener(
    private val activity: SplashActivity
) : InterstitialCallback {
    override fun onInterstitialAdShowSucceeded() {
    }

    override fun onInterstitialAdShowFailed() {
    }

    override fun onInterstitialAdClicked() {
    }

    override fun onInterstitialAdOpened() {
    }

    override fun onInterstitialAdClosed() {
        activity.finish()
    }
}
