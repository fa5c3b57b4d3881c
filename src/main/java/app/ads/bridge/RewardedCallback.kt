/*
 * Rewarded video events that RewardedVideoBridge passes on, without the SDK's placement or error
 * arguments.
 */
package app.ads.bridge

interface RewardedCallback {
    fun onRewardedVideoAdShowFailed()

    fun onRewardedVideoAdClicked()

    fun onRewardedVideoAdClosed()

    fun onRewardedVideoAdOpened()

    fun onRewardedVideoAdRewarded()

}
