package app.dialog

import app.session.SessionStore
import com.ixvinia.vpn.clash.business.data.entity.VpnServer

// Premium servers pass only for premium users
val UsableServerFilter = { server: VpnServer ->
    SessionStore.isPremiumUser() || !server.isPremium
}
