/*
 * Handles a chosen server by showing it on the home binding. It also reloads the node from
 * VpnStore and the smart location from VpnPrefs.
 */
package app.fragment

import app.prefs.VpnPrefs
import com.ixvinia.vpn.clash.business.data.entity.VpnChildServer
import com.ixvinia.vpn.clash.business.data.entity.VpnServer
import data.store.VpnStore

class ServerSelectHandler(
    private val fragment: HomeFragment
) : Function2<VpnServer, VpnChildServer?, Unit> {

    override fun invoke(
        targetCountry: VpnServer,
        childServer: VpnChildServer?
    ) {

        fragment.requireBinding().server = targetCountry

        fragment.requireBinding().node = VpnStore.curNodeEntity

        fragment.requireBinding().smartLocation =
            VpnPrefs.getSelectedSmartLocation()
    }
}
