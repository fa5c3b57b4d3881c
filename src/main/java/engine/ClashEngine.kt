package engine

import com.github.kr328.clash.core.bridge.Bridge

/**
 * The one core of the process, shared by the VPN and the proxy-only service.
 */
object ClashEngine {
    /**
     * Set while a core service owns the core.
     */
    @Volatile
    var serviceRunning = false

    /**
     * Name of the profile the core has loaded, null when none.
     */
    @Volatile
    var currentProfile: String? = null

    fun start() {
        currentProfile = null
        Bridge.nativeReset()
    }
}
