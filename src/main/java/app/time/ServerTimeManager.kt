/*
 * Estimates the current server time from a stored server timestamp and the elapsed realtime at
 * which it was stored, both kept in MMKV.
 */
package app.time

import android.os.SystemClock
import app.prefs.MMKVPreference
import com.tencent.mmkv.MMKV

object ServerTimeManager {
    private val serverTimeStore = MMKVPreference(openStore(), "server_time", System.currentTimeMillis())
    private val elapsedTimeStore = MMKVPreference(openStore(), "phone_time", SystemClock.elapsedRealtime())

    var serverTime: Long by serverTimeStore
    var elapsedTime: Long by elapsedTimeStore

    fun currentServerTime(): Long {
        // Adds the time elapsed since storing to the stored server time, e.g. server time 1000
        // stored at elapsed 50, now 80: 80 - 50 + 1000 = 1030.
        return SystemClock.elapsedRealtime() - elapsedTime + serverTime
    }

    fun openStore(): MMKV {
        return MMKV.mmkvWithID("server-time")
    }
}
