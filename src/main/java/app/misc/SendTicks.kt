/*
 * Repeatedly sends the current millisecond time to the channel and waits the delay while the scope
 * is active; any exception ends the loop silently.
 */
package app.misc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.SendChannel

suspend fun CoroutineScope.sendTicks(
    channel: SendChannel<Long>,
    iterationDelay: Long,
) {
    try {
        while (isActive) {
            channel.send(System.currentTimeMillis())
            delay(iterationDelay)
        }
    } catch (ignored: Exception) {
    }
}
