/*
 * Process-wide VPN state; the running check queries RemoteManager's monitor.
 */
package app.vpn.clash

import app.remote.RemoteManager

object VpnState {
    var vpnRunning: Boolean = false
    var bypassList: List<String> = emptyList()

    @JvmStatic
    fun isVpnRunning(): Boolean {
        return RemoteManager.monitor.vpnRunning
    }
}
