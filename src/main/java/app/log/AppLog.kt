package app.log

import android.util.Log

/**
 * The app's logger: every call goes to each writer in [writers]; with none registered nothing is
 * written.
 */
object AppLog {
    val writers = mutableListOf<AppLogWriter>()

    fun debug(message: String) = write(Log.DEBUG, message, null)

    fun log(message: Any?) = write(Log.DEBUG, message.toString(), null)

    fun info(message: String) = write(Log.INFO, message, null)

    fun logException(throwable: Throwable?, message: String) = write(Log.ERROR, message, throwable)

    /** Writers hand each line to logcat at once, so a crash loses nothing and there is nothing to flush. */
    fun flush() = Unit

    private fun write(level: Int, message: String, throwable: Throwable?) {
        writers.forEach { it.write(level, message, throwable) }
    }
}
