/*
 * Records the latest network and returns false. Below Android Q it also makes that network the
 * service's only underlying network, or passes null when it is null.
 */
package com.ixvinia.vpn.clash.service

import android.net.Network
import android.os.Build

class UnderlyingNetworkUpdate(
    private val service: TunService
) {
    var network: Network? = null

    @Suppress("DEPRECATION")
    suspend fun update(value: Network?): Boolean {
        network = value
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            service.setUnderlyingNetworks(network?.let { arrayOf(it) })
        }
        return false
    }
}
