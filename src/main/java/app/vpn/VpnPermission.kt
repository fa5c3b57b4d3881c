package app.vpn

import android.content.Context
import android.content.Intent
import android.net.VpnService
import com.ixvinia.vpn.clash.service.TunService

object VpnPermission {
    /**
     * The system screen that asks for the VPN permission, or null when it is already granted and
     * the VPN has been started.
     */
    fun prepareIntent(context: Context): Intent? {
        VpnService.prepare(context)?.let { return it }
        context.startService(Intent(context, TunService::class.java))
        return null
    }
}
