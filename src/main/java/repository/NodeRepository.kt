package repository

import com.ixvinia.vpn.clash.business.data.entity.NodeEntity
import net.ellazo.client.ApiServiceFactory
import network.api.VpnApiService

object NodeRepository {

    private val api by lazy { ApiServiceFactory.create(VpnApiService::class.java) }

    /**
     * The nodes of server [id] (or, without one, of the best server for [country]) of the given
     * protocol type; null when the server refuses or the call fails.
     */
    suspend fun getNodeList(country: String?, id: Int?, type: String): NodeEntity? {
        return try {
            val response = api.getNodeList(country, id, type)
            if (response.isSuccess()) response.data else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
