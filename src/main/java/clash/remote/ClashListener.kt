package clash.remote

import core.model.LogMessage

/**
 * Receives the core's log.
 */
fun interface ClashListener {
    fun onLog(message: LogMessage)
}
