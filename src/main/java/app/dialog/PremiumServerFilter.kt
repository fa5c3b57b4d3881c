/*
 * A VpnServer predicate that accepts only servers flagged isPremium.
 */
package app.dialog

import com.ixvinia.vpn.clash.business.data.entity.VpnServer

object PremiumServerFilter : Function1<VpnServer, Boolean> {

    override fun invoke(vpnLocation: VpnServer): Boolean {
        return vpnLocation.isPremium
    }
}
