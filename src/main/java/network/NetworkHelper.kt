/*
 * Builds a one-line description of the active network for logging.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkHelper {
    /**
     * One log line on the active network: its transports and whether it is validated.
     */
    fun describe(context: Context): String {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // A missing ConnectivityManager, no active network or no capabilities each yield "network:
        // none".
        val caps = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return "network: none"
        // Only the transports the network has are kept, in the map's order; for example, a VPN
        // over Wi-Fi gives "network: wifi,vpn, validated = true".
        val transports = mapOf(
            NetworkCapabilities.TRANSPORT_WIFI to "wifi",
            NetworkCapabilities.TRANSPORT_CELLULAR to "cellular",
            NetworkCapabilities.TRANSPORT_ETHERNET to "ethernet",
            NetworkCapabilities.TRANSPORT_VPN to "vpn"
        ).filterKeys { caps.hasTransport(it) }.values
        return "network: ${transports.joinToString(",")}, validated = " +
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
