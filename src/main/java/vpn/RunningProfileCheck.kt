package vpn

import android.content.Context
import engine.ClashEngine

class RunningProfileCheck(@Suppress("UNUSED_PARAMETER") context: Context) {
    /**
     * Name of the profile a running core has loaded, null when no core runs.
     */
    fun check(): String? = ClashEngine.currentProfile?.takeIf { ClashEngine.serviceRunning }
}
