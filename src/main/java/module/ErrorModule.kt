package module

import android.app.Service
import app.clash.module.ServiceModule
import kotlinx.coroutines.channels.Channel

/**
 * Errors the system reports to the service, such as a revoked VPN permission.
 */
class ErrorModule(service: Service) : ServiceModule<ErrorModule.Event>(service) {
    class Event(val message: String?)

    private val errors = Channel<String>(Channel.CONFLATED)

    fun report(message: String) {
        errors.trySend(message)
    }

    override suspend fun run() {
        publish(Event(errors.receive()))
    }
}
