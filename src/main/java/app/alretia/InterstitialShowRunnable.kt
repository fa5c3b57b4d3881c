package app.alretia

import app.ads.bridge.InterstitialBridge
import com.telmevik.main.activity.SplashActivity
import com.ironsource.mediationsdk.IronSource

class InterstitialShowRunnable(
    private val activity: SplashActivity
) : Runnable {
    override fun run() {
        // Every branch other than a ready ad closes the splash through this same listener.
        val listener = InterstitialCloseListener(activity)

        // Any of these flags skips the interstitial and closes the splash right away
        when {
            gf.h_2.a -> listener.onInterstitialAdClosed()
            gf.h_2.c -> listener.onInterstitialAdClosed()
            gf.h_2.b -> listener.onInterstitialAdClosed()
            IronSource.isInterstitialReady() -> {
                // Registered before showing so that closing the ad finishes the splash.
                InterstitialBridge.listener = listener
                IronSource.showInterstitial()
            }

            else -> listener.onInterstitialAdClosed()
        } // when
    } // run
} // InterstitialShowRunnable
