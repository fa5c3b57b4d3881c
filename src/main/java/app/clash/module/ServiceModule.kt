package app.clash.module

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.SelectClause1

/**
 * One part of a running core service. Its events are read with onEvent; a module that fails
 * closes its events with the failure, so the reader gets it.
 */
abstract class ServiceModule<E>(val service: Service) {
    private val events = Channel<E>(Channel.UNLIMITED)
    private val receivers = mutableListOf<BroadcastReceiver>()

    val onEvent: SelectClause1<E> get() = events.onReceive

    protected suspend fun publish(event: E) = events.send(event)

    /**
     * Broadcasts matching the filter; with requireSelf only those this app sent to itself.
     */
    protected fun receiveBroadcast(
        requireSelf: Boolean = true,
        capacity: Int = Channel.UNLIMITED,
        filter: (IntentFilter) -> Unit,
    ): ReceiveChannel<Intent> {
        val channel = Channel<Intent>(capacity)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (!requireSelf || intent.`package` == context.packageName) channel.trySend(intent)
            }
        }
        service.registerReceiver(receiver, IntentFilter().also(filter),
            if (requireSelf) Context.RECEIVER_NOT_EXPORTED else Context.RECEIVER_EXPORTED)
        receivers.add(receiver)
        return channel
    }

    suspend fun execute() {
        try {
            run()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            events.close(e)
        } finally {
            receivers.forEach { service.unregisterReceiver(it) }
        }
    }

    protected abstract suspend fun run()
}

fun <M : ServiceModule<*>> CoroutineScope.install(module: M): M {
    launch { module.execute() }
    return module
}
