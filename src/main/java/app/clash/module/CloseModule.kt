/*
 * Waits for the first shutdown or disconnect broadcast, then publishes CloseState once and
 * returns.
 */
package app.clash.module

import android.app.Service
import android.content.IntentFilter
import app.constants.IntentActions

class CloseModule(service: Service) : ServiceModule<CloseModule.CloseState>(service) {
    /**
     * Carries no data; only its publication matters.
     */
    object CloseState

    override suspend fun run() {
        val shutdown = receiveBroadcast(
            filter = ShutdownFilter,
        )

        shutdown.receive()

        publish(CloseState)
    }

    object ShutdownFilter : (IntentFilter) -> Unit {
        override fun invoke(filter: IntentFilter) {
            filter.addAction(IntentActions.SHUTDOWN)
            filter.addAction(IntentActions.ACTION_DISCONNECT)
        }
    }
}
