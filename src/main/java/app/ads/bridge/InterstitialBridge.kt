/*
 * Receives IronSource interstitial ad events and passes the open, close, show-success,
 * show-failure and click events to the optional listener. Ready and load-failure events are
 * dropped. After a close or a failed show, it requests a new interstitial unless an AdFlags switch
 * is on or an ad is already ready. It also sends string messages to Unity by finding the
 * UnityPlayer class through reflection.
 */
package app.ads.bridge

import android.util.Log

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

import app.ads.AdFlags

import java.lang.reflect.Method

object InterstitialBridge : InterstitialListener {

    @JvmField
    var listener: InterstitialCallback? = null
    /**
     * Loaded by name on the first sendUnityMessage call and reused on later calls.
     */
    lateinit var unityPlayer: Class<*>

    override fun onInterstitialAdReady() {}

    override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError) {}

    override fun onInterstitialAdOpened() {
        listener?.onInterstitialAdOpened()
    }

    override fun onInterstitialAdClosed() {
        listener?.onInterstitialAdClosed()
        // Reloads only when none of the three AdFlags switches is on and no ad is ready, so a
        // loaded ad is not requested again.
        if (!AdFlags.adsDisabled && !AdFlags.adsSuspended &&
            !AdFlags.adsBlocked && !IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
        }
    }
    override fun onInterstitialAdShowSucceeded() {
        listener?.onInterstitialAdShowSucceeded()
    }


    override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError) {
        listener?.onInterstitialAdShowFailed()
        if (!AdFlags.adsDisabled && !AdFlags.adsSuspended &&
            !AdFlags.adsBlocked && !IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial()
        }
    }

    override fun onInterstitialAdClicked() {
        listener?.onInterstitialAdClicked()
    }

    @JvmStatic
    fun sendUnityMessage(methodName: String, message: String) {
        try {
            if (!::unityPlayer.isInitialized) {
                unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
            }

            val method: Method = unityPlayer.getMethod(
                "UnitySendMessage",
                String::class.java,
                String::class.java,
                String::class.java
            )
            // The class is passed as the receiver, as for a static method; the target object name
            // is fixed, so only the method name and message vary.
            method.invoke(unityPlayer, "UnityFacebookSDKPlugin", methodName, message)
        } catch (e: Exception) {
            // Any reflection failure, such as the Unity class being absent, is logged here rather
            // than thrown to the caller.
            Log.e("", "Failed to send message to Unity", e)
        }
    }
}
