/*
 * Interstitial ad events that InterstitialBridge passes on, without the SDK's error arguments.
 */
package app.ads.bridge

interface InterstitialCallback {
    fun onInterstitialAdShowFailed()

    fun onInterstitialAdClicked()

    fun onInterstitialAdClosed()

    fun onInterstitialAdOpened()

    fun onInterstitialAdShowSucceeded()

}
