package app.anr

import com.applovin.exoplayer2.j.n_2
import com.facebook.internal.e0_2
import crashshield.CrashShield
import instrument.SdkUtils
import org.json.JSONArray
import report.AnrReport
import report.AnrReportFilter
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {
    private val uploading = AtomicBoolean(false)

    @JvmStatic
    fun uploadReports() {
        if (CrashShield.isObjectCrashing(AnrReportUploader::class.java)) return
        try {
            if (!e0_2.C()) {
                // A missing directory or a failed listing gives an empty list, so nothing is sent.
                SdkUtils.reportsDir()?.listFiles(AnrReportFilter)
                    .orEmpty()
                    .map { AnrReport.Factory.create(it) }
                    .filter { it.isValid() }
                    .let { reports -> reports.sortedWith(n_2.d) }
                    .let { sorted ->
                        // At most five reports are sent per upload
                        val arr = JSONArray()
                        // For example, eight sorted reports send the first five.
                        for (i in 0 until minOf(sorted.size, 5)) {
                            arr.put(sorted[i])
                        }
                        // Files are deleted only if the store succeeds, so a failed store keeps
                        // them for the next upload.
                        SdkUtils.store("anr_reports", arr) { succ ->
                            if (succ) {
                                sorted.forEach { report ->
                                    report.delete()
                                }
                            }

                        }
                    }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportUploader::class.java)
        }
    }
}
