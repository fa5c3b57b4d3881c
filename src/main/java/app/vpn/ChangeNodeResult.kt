/*
 * A mutable data class holding a success flag that defaults to true and an optional reason. It
 * also holds the server, child server, node entity, server node and ping, each null until set.
 */
package app.vpn

import com.ixvinia.vpn.base.core.utils.PingResult
import com.ixvinia.vpn.clash.business.data.entity.NodeEntity
import com.ixvinia.vpn.clash.business.data.entity.ServerNode
import com.ixvinia.vpn.clash.business.data.entity.VpnChildServer
import com.ixvinia.vpn.clash.business.data.entity.VpnServer

data class ChangeNodeResult(
    var state: Boolean = true,
    var reason: String? = null,
    var vpnServer: VpnServer? = null,
    var vpnChildServer: VpnChildServer? = null,
    var nodeEntity: NodeEntity? = null,
    var serverNode: ServerNode? = null,
    var ping: PingResult? = null
)
