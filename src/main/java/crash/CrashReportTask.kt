/*
 * Runnable that saves a throwable's stack trace under the app's files directory, prefixed with
 * CrashHandler.crashTag when that is set. It does nothing when CrashHandler.application is unset.
 */
package crash

import java.io.File

/**
 * Writes one uncaught exception's stack trace to files/crash/crash-<millis>.txt.
 */
class CrashReportTask(private val throwable: Throwable) : Runnable {
    override fun run() {
        val app = CrashHandler.application ?: return
        val dir = File(app.filesDir, "crash").apply { mkdirs() }
        File(dir, "crash-${System.currentTimeMillis()}.txt").writeText(
            (CrashHandler.crashTag ?: "") + throwable.stackTraceToString()
        )
    }
}
