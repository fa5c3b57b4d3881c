package app.time

import android.os.SystemClock
import app.repository.CommonRepository

class InitTimeCoroutine() {

    private val manager = ServerTimeManager

    // Fetches the server time and stores it together with the current elapsed realtime
    suspend fun invokeSuspend() {
        val longValue = CommonRepository().getServerTime()

        manager.serverTime = longValue
        // Read after the fetch returns, so network delay is not subtracted from the pair.
        manager.elapsedTime = SystemClock.elapsedRealtime()
    }
}
