/*
 * Parcelable proxy group holding a name, a type, a now value and its proxies, each with a name,
 * type and server.
 */
package core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProxyGroup(val name: String, val type: String, val now: String, val proxies: List<Proxy>) : Parcelable {
    @Parcelize
    data class Proxy(val name: String, val type: String, val server: String) : Parcelable
}
