/*
 * Estimates download bandwidth by streaming a test file from the base URL into the cache directory
 * for about three seconds. It then converts the bytes received over the elapsed time into a
 * rounded megabit figure and stores it in BandwidthStats. Any exception stores 80 instead.
 */
package app.vpn.utils

import android.os.SystemClock
import app.globals.AppGlobals
import app.log.AppLog
import core.AppComponents
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlin.math.roundToInt

object BandwidthTest {
    suspend fun getBandwidth() {
        try {
            delay(1000L)
            AppLog.debug("start getBandwidth")
            val url = URL(AppGlobals.baseUrl + "10mb.test")

            val path = AppComponents.application.cacheDir.absolutePath + "/test.mp"
            val outFile = File(path)
            // The stream below opens in append mode, so deleting first stops stale bytes from an
            // earlier run staying in the file.
            if (outFile.exists()) {
                outFile.delete()
            }
            val fos = FileOutputStream(outFile, true)
            // time limit in seconds; replaced by the measured milliseconds once done
            var timeSpend = 3f
            var fileSize = 0
            var bytesRead = 0
            var isFinish = false
            val ins = url.openConnection().getInputStream()
            val startTime = SystemClock.elapsedRealtime()
            val buffer = ByteArray(2048)
            while (!isFinish) {
                if (ins.read(buffer).also { bytesRead = it } != -1) {
                    fos.write(buffer, 0, bytesRead)
                    fileSize += bytesRead
                    val spend = (SystemClock.elapsedRealtime() - startTime).toFloat()
                    // The limit is checked only after a chunk arrives, so a stalled read can keep
                    // the loop running past three seconds.
                    if (spend > 1000L * timeSpend) {
                        isFinish = true
                        timeSpend = spend
                    }
                } else {
                    timeSpend = (SystemClock.elapsedRealtime() - startTime).toFloat()
                    isFinish = true
                }
            }
            fos.flush()
            ins.close()
            fos.close()
            // bytes per millisecond to megabits per second
            val mbps = fileSize.toFloat() * 1000 / timeSpend * 8 / 1024 / 1024
            BandwidthStats.lastBandwidth = mbps.roundToInt()
            AppLog.debug(mbps.toString() + "," + fileSize + "," + timeSpend)
        } catch (ex: Exception) {
            ex.printStackTrace()
            BandwidthStats.lastBandwidth = 80
            AppLog.logException(ex, "")
        }
    }
}
