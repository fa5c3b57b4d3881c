/*
 * Owns the connection whose callbacks fill binderHolder with the remote service, so coroutines can
 * await it; unbind empties the holder even when unbinding throws.
 */
package app.remote

import android.app.Application
import java.util.concurrent.TimeUnit
import clash.remote.IRemoteService

/**
 * 远端服务连接器
 */
class RemoteServiceBinder(val app: Application) {

    val onExit: () -> Unit = RemoteManager.FinishActivitiesAction
    val binderHolder = ValueAwaiter<IRemoteService>()
    val serviceConnection = RemoteServiceConnection(this)

    fun unbind() {
        try {
            app.unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        binderHolder.setValue(null)
    }

    companion object {
        val RECONNECT_DELAY_MS = TimeUnit.SECONDS.toMillis(10)
    }
}
