/*
 * Counts down a usage window for non-premium users and, when it ends, sends a disconnect intent
 * from the main thread. Scheduling works out the remaining time from the shared start time and
 * connection flag. The posted task checks premium status again when it fires, so a user who
 * becomes premium during the wait is not disconnected.
 */
package app.vpn.utils

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.constants.IntentActions
import app.log.AppLog
import app.session.SessionStore
import core.AppComponents
import app.util.sendIntent

object AutoDisconnectTimer {
    var startTime: Long = 0
    var timeoutMillis: Long = 1 * 60 * 1000 * 15  // 15分钟
    var handler = Handler(Looper.getMainLooper())

    var connected = false

    fun getRemainingMillis(): Long {
        // Elapsed time counts only while connected with a recorded start; otherwise the full
        // timeout remains. For example, 600,000 ms elapsed of 900,000 leaves 300,000, and any
        // overrun clamps to 0.
        val elapsed = if (connected && startTime != 0L) {
            System.currentTimeMillis() - startTime
        } else {
            0L
        }
        return (timeoutMillis - elapsed).coerceAtLeast(0)
    }

    fun scheduleAutoDisconnect() {
        if (!shouldScheduleDisconnect()) {
            return
        }

        handler.removeCallbacksAndMessages(null) // 清除之前的
        val remaining = getRemainingMillis()
        handler.postDelayed(AutoDisconnectTask(), remaining)
        AppLog.debug("\u5f00\u59cb\u4e86\u4f7f\u7528\u5012\u8ba1\u65f6: ${remaining} \u6beb\u79d2\u4ee5\u540e\u81ea\u52a8\u5173\u95edvpn")
    }

    // 判断是否应该调度断开任务
    fun shouldScheduleDisconnect(): Boolean {
        // 免费用户设置timer，支付用户不设置timer
        return !SessionStore.isPremiumUser
    }

    class AutoDisconnectTask : Runnable {

        override fun run() {
            // 如果是高级用户，则不需要断开（不发送事件）
            if (!shouldScheduleDisconnect()) {
                return
            }
            val application: Application = AppComponents.application
            application.sendIntent(Intent(IntentActions.ACTION_DISCONNECT))
        }
    }

}
