/*
 * Stops the Clash VPN from the home screen. It first resets the auto-disconnect timer. It then
 * sends the disconnect intent, logs the event, calls silentStartClashCore and shows a
 * ConnectionReportDialog. For non-premium users this disconnect waits behind an interstitial
 * through an InterstitialCallback, or runs at once when an ad flag is set or no ad is ready.
 * Premium users disconnect first and may then still see an interstitial with no listener.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import app.ads.bridge.InterstitialBridge
import app.ads.bridge.InterstitialCallback
import app.analytics.AnalyticsTracker
import app.constants.IntentActions
import app.dialog.ConnectionReportDialog
import app.ads.AdFlags
import app.session.SessionStore
import app.util.sendIntent
import app.vpn.utils.AutoDisconnectTimer
import androidx.lifecycle.lifecycleScope
import com.ironsource.mediationsdk.IronSource
import vpn.clash.node.ClashVpnNodeUtils

internal suspend fun HomeFragment.stopClashVpn() {
    // 1. 彻底重置计时器状态
    AutoDisconnectTimer.handler.removeCallbacksAndMessages(null)
    AutoDisconnectTimer.startTime = 0L
    AutoDisconnectTimer.connected = false
    // Restores the default timeout of 15 minutes, which is 15 * 60 * 1000 = 900000 ms.
    AutoDisconnectTimer.timeoutMillis = 15 * 60 * 1000L

    // 2. 检查状态并准备断开后的操作
    if (!SessionStore.isPremiumUser()) {
        // 定义广告关闭后的动作：执行断开并显示报告
        val onAdClose = object : InterstitialCallback {
            override fun onInterstitialAdShowFailed() {}

            override fun onInterstitialAdClicked() {}

            override fun onInterstitialAdClosed() {
                // Waits until the fragment is resumed before disconnecting, for example after the
                // interstitial's screen closes. If the activity is gone by then, nothing runs.
                this@stopClashVpn.lifecycleScope.launchWhenResumed f@{
                    val act = activity ?: return@f
                    // 发送断开 Intent
                    act.sendIntent(Intent(IntentActions.ACTION_DISCONNECT))
                    // 记录断开事件
                    AnalyticsTracker.logEvent("vpn_disconnect", null)
                    ClashVpnNodeUtils.silentStartClashCore()
                    // 显示连接报告
                    val dialog = ConnectionReportDialog()
                    dialog.arguments = Bundle()
                    dialog.show(act.supportFragmentManager, "ConnectionReportDialog")
                }
            }

            override fun onInterstitialAdOpened() {}

            override fun onInterstitialAdShowSucceeded() {}
        }

        // 3. 任一免广告标志为真时，直接执行断开，不显示广告
        if (AdFlags.adsDisabled || AdFlags.adsSuspended || AdFlags.adsBlocked) {
            // Calling the close callback directly reuses the same disconnect path without showing
            // any ad.
            onAdClose.onInterstitialAdClosed()
        } else {
            // 4. 广告就绪时先显示插屏广告
            if (IronSource.isInterstitialReady()) {
                // 广告关闭后执行断开操作
                InterstitialBridge.listener = onAdClose
                IronSource.showInterstitial()
            } else {
                // 广告未就绪，直接执行断开操作
                onAdClose.onInterstitialAdClosed()
            }
        }
    } else {
        // 先执行断开并显示报告，随后再显示插屏广告
        val act = activity ?: return
        // 发送断开 Intent
        act.sendIntent(Intent(IntentActions.ACTION_DISCONNECT))
        // 记录断开事件
        AnalyticsTracker.logEvent("vpn_disconnect", null)
        ClashVpnNodeUtils.silentStartClashCore()
        // 显示连接报告
        val dialog = ConnectionReportDialog()
        dialog.arguments = Bundle()
        dialog.show(act.supportFragmentManager, "ConnectionReportDialog")

        // 无免广告标志时显示插屏广告，不设置关闭监听
        if (!AdFlags.adsDisabled && !AdFlags.adsSuspended && !AdFlags.adsBlocked) {
            if (IronSource.isInterstitialReady()) {
                // Cleared so that closing this ad does not rerun an earlier disconnect callback.
                InterstitialBridge.listener = null
                IronSource.showInterstitial()
            }
        }
    }
}
