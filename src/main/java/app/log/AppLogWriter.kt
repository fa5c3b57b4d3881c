package app.log

import android.util.Log

/** Writes to logcat under the config's tag, dropping levels below its minimum. */
class AppLogWriter(private val config: LogConfig) {
    fun write(level: Int, message: String, throwable: Throwable?) {
        if (!config.enabled || level < config.minLevel) return
        val text = config.formatter.format(message, config.stackOffset)
        Log.println(level, config.globalTag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }
}
