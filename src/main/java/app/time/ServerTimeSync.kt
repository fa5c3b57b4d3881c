package app.time

import android.os.SystemClock
import app.repository.CommonRepository

class ServerTimeSync() {

    // Fetches the server time and stores it together with the current elapsed realtime
    suspend fun sync() {
        ServerTimeManager.serverTime = CommonRepository().getServerTime()
        // Read after the fetch returns, so network delay is not subtracted from the pair.
        ServerTimeManager.elapsedTime = SystemClock.elapsedRealtime()
    }
}
