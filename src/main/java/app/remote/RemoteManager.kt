package app.remote

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.constants.IntentActions
import app.util.ForegroundMonitor
import com.ixvinia.vpn.clash.service.RemoteService
import core.AppComponents
import app.common.ProviderNames
import kotlinx.coroutines.channels.Channel
import vpn.RunningProfileCheck

/**
 * The monitor and the binder are created on first access of this object, using the application
 * from AppComponents.
 */
object RemoteManager {
    val monitor = VpnStateMonitor(AppComponents.application)
    val serviceBinder = RemoteServiceBinder(AppComponents.application)
    val connectivityEvents = Channel<Boolean>(Channel.CONFLATED)

    /**
     * 监听连接状态的变化, 收到后处理连接或者断开连接逻辑
     */
    suspend fun run() {
        // The loop never breaks, and each pass branches on connectivityEvents.receive().
        while (true) {
            if (connectivityEvents.receive()) {
                try {
                    // A failed bind (thrown, or refused with false) is undone at once, and onExit
                    // finishes every live activity.
                    check(serviceBinder.app.bindService(
                        ProviderNames.intentOf(RemoteService::class), serviceBinder.serviceConnection,
                        Context.BIND_AUTO_CREATE))
                } catch (e: Exception) {
                    serviceBinder.unbind()
                    serviceBinder.onExit()
                }

                try {
                    // Register vpn state receiver, once: a registration from an earlier pass is dropped
                    runCatching { monitor.application.unregisterReceiver(monitor.receiver) }
                    monitor.application.registerReceiver(
                        monitor.receiver,
                        IntentFilter().apply {
                            addAction(IntentActions.DISCONNECTED)
                            addAction(IntentActions.STARTED)
                            addAction(IntentActions.STOPPED)
                            addAction(IntentActions.RESUMED)
                            addAction(IntentActions.PAUSED)
                            addAction(IntentActions.READY)
                        },
                        Context.RECEIVER_NOT_EXPORTED
                    )

                    // vpnRunning is set from whether check() returns a profile, without waiting
                    // for a STARTED broadcast.
                    val profile = RunningProfileCheck(monitor.application).check()
                    monitor.vpnRunning = (profile != null)
                } catch (e: Exception) {
                    // Registration failures are ignored
                }
            } else {
                // On false the service is unbound and the awaited binder is cleared.
                serviceBinder.unbind()
            }
        }
    }

    /**
     * 远端连接服务失败，处理 应用关闭逻辑
     */
    object FinishActivitiesAction: () -> Unit {
        /**
         * Used as onExit when a bind fails or two disconnects fall within RECONNECT_DELAY_MS.
         */
        override fun invoke() {
            ForegroundMonitor.liveActivities.forEach { currentActivity ->
                currentActivity.finish()
            }
        }
    }
}
