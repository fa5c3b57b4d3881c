package data.repository

import com.ixvinia.vpn.clash.business.data.entity.VpnServer
import data.store.VpnStore
import net.ellazo.client.ApiServiceFactory
import network.api.VpnApiService

/**
 * Server locations (countries with their cities) as the API lists them for this user.
 */
object VpnServerRepository {

    private val api by lazy { ApiServiceFactory.create(VpnApiService::class.java) }

    /**
     * Stores the list in VpnStore.vpnServers and returns it; null on failure, which leaves the
     * stored list as it was.
     */
    suspend fun fetchServers(): List<VpnServer>? {
        return try {
            val response = api.getServers()
            val servers = response.data
            if (response.isSuccess() && servers != null) {
                VpnStore.vpnServers = servers
                servers
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
