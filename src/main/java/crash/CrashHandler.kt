package crash

import android.annotation.SuppressLint
import android.app.Application
import android.os.Process
import app.log.AppLog
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.system.exitProcess

/**
 * The object keeps a static reference to the Application, which this annotation suppresses.
 */
@SuppressLint("StaticFieldLeak")
object CrashHandler : Thread.UncaughtExceptionHandler {

    internal var crashTag: String? = null
    var defaultHandler: Thread.UncaughtExceptionHandler? = null
    var application: Application? = null
    /**
     * A single thread runs crash reports one at a time, in submission order.
     */
    private val mExecutor by lazy { Executors.newSingleThreadExecutor() }
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }

    override fun uncaughtException(t: Thread, e: Throwable){
        // The report is written before the handler chain runs, which may end the process; a
        // failure to write it does not stop the chain.
        runCatching { mExecutor.submit(CrashReportTask(e)).get() }
        AppLog.flush()
        // Hand over to the previous handler; without one, end the process ourselves.
        defaultHandler?.uncaughtException(t, e) ?: run {
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }
}
