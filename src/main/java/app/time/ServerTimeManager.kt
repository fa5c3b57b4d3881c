package app.time

import android.os.SystemClock
import app.prefs.MMKVPreference as MmkvDelegate
import com.tencent.mmkv.MMKV

object ServerTimeManager {
    private val serverTimeStore = MmkvDelegate(openStore(), "server_time", System.currentTimeMillis())
    private val elapsedTimeStore = MmkvDelegate(openStore(), "phone_time", SystemClock.elapsedRealtime())

    var serverTime: Long by serverTimeStore
    var elapsedTime: Long by elapsedTimeStore

    /**
     * Advances the stored server time by the elapsed realtime since it was saved; stored 1000 plus
     * 500 ms elapsed gives 1500.
     */
    fun getServerTime2(): Long {
        return SystemClock.elapsedRealtime() - elapsedTime + serverTime
    }

    fun openStore(): MMKV {
        return MMKV.mmkvWithID("server-time")
    }
}
