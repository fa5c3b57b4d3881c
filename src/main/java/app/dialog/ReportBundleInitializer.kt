/*
 * Writes the current server name, child server name and node ip from VpnStore into a Bundle, plus
 * the given rating; absent entities become null strings.
 */
package app.dialog

import android.os.Bundle

import data.store.VpnStore

class ReportBundleInitializer(private val rating: Float) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        val server = VpnStore.curServer
        bundle.putString("location", server?.name)
        val child = VpnStore.curChildServer
        bundle.putString("city", child?.name)
        val node = VpnStore.curNodeEntity
        bundle.putString("ip", node?.ip)
        bundle.putFloat("rating", rating)
    }
}
