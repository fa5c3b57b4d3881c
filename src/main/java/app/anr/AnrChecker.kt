package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import crashshield.CrashShield
import instrument.SdkUtils
import org.json.JSONArray
import report.AnrReport
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrChecker {

    private var lastStack: String = ""

    private val myUid = Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val eventLogger = com.facebook.appevents.b_2.e

    /**
     * Reports an ANR of this process once per distinct main-thread stack,
     * and only when the stack belongs to SDK code.
     */
    @JvmStatic
    fun reportAnrIfNeeded(manager: ActivityManager) {
        // Once CrashShield flags this object as crashing, every later call returns at once.
        if (CrashShield.isObjectCrashing(AnrChecker::class.java))
            return
        try {
            val processes = manager.processesInErrorState
            if (processes != null)
                for (processErrorStateInfo in processes) {
                    // Only ANR entries of this app's own uid are handled; other error states and
                    // processes are skipped.
                    if (processErrorStateInfo.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) continue
                    if (processErrorStateInfo.uid != myUid) continue
                    val main = Looper.getMainLooper().thread
                    val stacks = JSONArray().apply {
                        main.stackTrace.forEach {
                            put(it.toString())
                        }
                    }.toString()
                    // A stack equal to the last reported one is dropped, so a repeating ANR is
                    // sent once.
                    if (stacks == lastStack) continue
                    // lastStack changes only for reportable stacks, so a non-SDK stack in between
                    // does not re-enable the earlier one.
                    if (SdkUtils.isSafeToReport(main))
                        lastStack = stacks
                    else
                        continue
                    AnrReport(processErrorStateInfo.shortMsg, stacks).send()
                }
        } catch (t: Throwable) {
            // Any failure goes to CrashShield instead of reaching the caller.
            CrashShield.handleThrowable(t, AnrChecker::class.java)
        }
    }
}
