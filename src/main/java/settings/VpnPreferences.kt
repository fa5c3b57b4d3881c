package settings

import android.content.Context

/** The VPN's settings, kept in the app's "vpn_preferences" file. */
class VpnPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("vpn_preferences", Context.MODE_PRIVATE)

    /** Package names of the apps picked on the split-tunnel screen. */
    var splitTunnelApps: Set<String>
        get() = prefs.getStringSet("alreTiaApps", null) ?: emptySet()
        set(value) {
            prefs.edit().putStringSet("alreTiaApps", value).apply()
        }
}
