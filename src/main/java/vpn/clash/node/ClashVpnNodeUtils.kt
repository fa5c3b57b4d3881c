/*
 * Chooses and applies a proxy node set for a selected server to the Clash core. changeVpnNode
 * works out a country code from the SIM, or from stored IP info if that is blank, and fetches a
 * node entity from NodeRepository. parseProxies decodes each config's JSON, then one config is
 * picked at random and its proxies are renamed or copied. The list is applied on the IO dispatcher
 * and, outside start mode, recorded in VpnStore. silentStartClashCore runs that path, sets JVM
 * proxy properties, starts ClashService, waits a second and checks connectivity, clearing the
 * properties whenever a step fails.
 */
package vpn.clash.node

import android.content.Context
import core.AppComponents
import android.telephony.TelephonyManager

import android.content.Intent

import app.network.ConnectionChecker
import app.vpn.ChangeNodeResult
import app.vpn.clash.VpnState

import com.ixvinia.vpn.clash.business.data.entity.NodeConfig
import com.ixvinia.vpn.clash.business.data.entity.NodeEntity
import com.ixvinia.vpn.clash.business.data.entity.ServerNode
import com.ixvinia.vpn.clash.business.data.entity.ShadowsocksNode
import com.ixvinia.vpn.clash.business.data.entity.TrojanNode
import com.ixvinia.vpn.clash.business.data.entity.VMessNode
import com.ixvinia.vpn.clash.business.data.entity.VpnChildServer
import com.ixvinia.vpn.clash.business.data.entity.VpnServer
import com.ixvinia.vpn.clash.service.ClashService

import data.store.VpnStore

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import app.log.AppLog

import proxy.ProxyNode



import repository.NodeRepository



import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers

object ClashVpnNodeUtils {

    /**
     * Shared by every parseProxies call, which builds a fresh parameterized adapter from it for
     * each config.
     */
    val moshi: Moshi = Moshi.Builder().build()

    // 切换节点
    suspend fun changeVpnNode(
        vpnServer: VpnServer?,
        vpnChildServer: VpnChildServer?,
        isStart: Boolean
    ): ChangeNodeResult {
        val result = ChangeNodeResult().apply {
            this.vpnServer = vpnServer
            this.vpnChildServer = vpnChildServer
        }
        // The child id takes precedence over the parent id. A child id of 0 becomes a null sid
        // rather than falling back to the parent, while a null child with parent id 5 gives sid 5.
        val id = vpnChildServer?.id ?: vpnServer?.id
        val sid = id?.takeIf { it > 0 }
        val sim = AppComponents.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val simCountry = sim?.let { it.simCountryIso.uppercase(Locale.ROOT) }
        // A blank or missing SIM country falls back to the stored IP country code. A blank code
        // there becomes null, so the repository is then queried without a country.
        val country = if (simCountry.isNullOrBlank()) VpnStore.ipInfo?.countryCode?.takeIf { it.isNotBlank() }?.uppercase(Locale.ROOT)
            else simCountry
        val nodeEntity = NodeRepository.getNodeList(country, sid, "VMess")
        if (nodeEntity == null) {
            result.state = false
            result.reason = "getNodeList is null"
            return result
        }

        // Decoding failures are returned in result.reason instead of being thrown; the reason is
        // null when the exception has no message.
        try {
            parseProxies(nodeEntity)
        } catch (e: Exception) {
            result.state = false
            result.reason = e.message
            return result
        }
        result.nodeEntity = nodeEntity
        // Picks among all configs of the entity at random, so repeated calls for the same server
        // can apply different configs.
        val config = nodeEntity.config.random().also { result.serverNode = it }
        // An unrecognised type yields an empty list, which the check below reports as a failure.
        val originalProxyNodes: List<ProxyNode> = when (config.type) {
            "VMess" -> config.vmess.map { it.toClashProxy() }
            "Trojan" -> config.trojan.map { it.toClashProxy() }
            "Shadowsocks" -> config.shadowsocks.map { it.toClashProxy() }
            else -> emptyList()
        }
        if (originalProxyNodes.isEmpty()) {
            result.state = false
            result.reason = "original node is null"
            return result
        }

        val proxyNodes = mutableListOf<ProxyNode>()
        val bypassList = VpnState.bypassList
        // With bypass domains ["a.com","b.com"], a websocket proxy "hk" becomes "hk-ws(a.com)-0"
        // and "hk-ws(b.com)-0", with server and sni set to each domain. A blank network at index 1
        // gives "jp-1", and any other network gives name-network-index.
        if (bypassList.isNotEmpty()) {
            for ((index, proxy) in originalProxyNodes.withIndex()) {
                if (proxy.network == "ws") {
                    // One copy of a websocket node per bypass domain
                    bypassList.forEach { domain ->
                        proxyNodes.add(proxy.copy(name = proxy.name + "-" + proxy.network + "($domain)-0", server = domain, sni = domain))
                    }
                } else if (proxy.network.isBlank()) {
                    proxyNodes.add(proxy.copy(name = (proxy.name + "-" + index)))
                } else {
                    proxyNodes.add(proxy.copy(name = (proxy.name + "-" + proxy.network + "-" + index)))
                }
            }
        } else {
            // Without bypass domains every proxy is renamed name-network-index, so a blank network
            // at index 2 yields "jp--2".
            for ((index, proxy) in originalProxyNodes.withIndex()) {
                proxyNodes.add(proxy.copy(name = (proxy.name + "-" + proxy.network + "-" + index)))
            }
        }

        val connectResult = withContext(Dispatchers.IO) {
            app.vpn.clash.applyNodes(proxyNodes)
        }
        // Only code 0 counts as success; any other code passes the core's message through as the
        // reason.
        if (connectResult.code == 0) {
            // In start mode the node set is applied but the current selection in VpnStore stays
            // unchanged. A null sid is stored as -1.
            if (!isStart) {
                VpnStore.curServer = vpnServer
                VpnStore.curChildServer = vpnChildServer
                VpnStore.curNodeEntity = nodeEntity
                VpnStore.curServerId = sid?:-1
            }
            result.state = true
        } else {
            result.state = false
            result.reason = connectResult.message
        }
        return result
    }

    @Throws(IOException::class)
    fun parseProxies(nodeEntity: NodeEntity) {
        for (node in nodeEntity.config) {
            when (node.type) {
                "VMess" -> {
                    val type = Types.newParameterizedType(NodeConfig::class.java, VMessNode::class.java)
                    moshi.adapter<NodeConfig<VMessNode>?>(type).fromJson(node.config)?.proxies?.also {
                        node.vmess = it
                    }
                }
                "Trojan" -> {
                    val type = Types.newParameterizedType(NodeConfig::class.java, TrojanNode::class.java)
                    moshi.adapter<NodeConfig<TrojanNode>?>(type).fromJson(node.config)?.proxies?.also {
                        node.trojan = it
                    }
                }
                "Shadowsocks" -> {
                    val type = Types.newParameterizedType(NodeConfig::class.java, ShadowsocksNode::class.java)
                    moshi.adapter<NodeConfig<ShadowsocksNode>?>(type).fromJson(node.config)?.proxies?.also {
                        node.shadowsocks = it
                    }
                }
            }
        }
    }

    /**
     * Removes exactly the three properties that setProxySettings writes; failures are only logged.
     */
    fun clearProxySettings() {
        try {
            System.clearProperty("proxyPort")
            System.clearProperty("proxyHost")
            System.clearProperty("proxySet")
        } catch (e: Exception) {
            AppLog.logException(e, "")
        }
    }

    // Routes JVM HTTP traffic through the local Clash proxy
    private fun setProxySettings() {
        try {
            System.setProperty("proxyHost", "127.0.0.1")
            System.setProperty("proxyPort", "7890")
            System.setProperty("proxySet", "true")
        } catch (e: Exception) {
            AppLog.logException(e, "")
        }
    }

    suspend fun silentStartClashCore() {
        val vpnServers = VpnStore.vpnServers
        // Needs both a stored server list and a running VPN, and otherwise returns without
        // touching the proxy properties.
        if (vpnServers == null) return
        if (!VpnState.isVpnRunning()) {
            return
        }
        // Only the server named "United States" is used; the child is null when that server has no
        // children list.
        val connectServer = vpnServers.firstOrNull { it.name == "United States" }
        val connectChildServer = connectServer?.children?.random()
        if (connectServer == null) {
            clearProxySettings()
            return
        }
        val changeNodeResult = changeVpnNode(connectServer, connectChildServer, true)
        if (!changeNodeResult.state) {
            clearProxySettings()
            return
        }

        //设置local proxy
        setProxySettings()

        AppComponents.application.startService(Intent(AppComponents.application, ClashService::class.java))
        // Gives the service a second after the start request before connectivity is checked; a
        // failed check clears the proxy properties again.
        delay(1000)

        val state = withContext(Dispatchers.IO) { ConnectionChecker.checkConnection() }
        if (!state) {
            clearProxySettings()
            return
        }
    }
}
