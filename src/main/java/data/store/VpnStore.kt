/*
 * Keeps VPN state in MMKV's default instance. IP info, the current server, the child server and
 * the node entity are each stored as a single Parcelable under a fixed key. The server id is an
 * MMKVPreference with default -1. The server list is spread over indexed keys plus a separate size
 * key. Every property reads and writes straight through on each access, with no caching, so
 * callers always see the latest stored value.
 */
package data.store

import com.ixvinia.vpn.clash.business.data.entity.IpInfo
import com.ixvinia.vpn.clash.business.data.entity.NodeEntity
import com.ixvinia.vpn.clash.business.data.entity.VpnChildServer
import com.ixvinia.vpn.clash.business.data.entity.VpnServer
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.prefs.MMKVPreference

object VpnStore {

    /**
     * mmkv is a getter with no backing field, so reading it here works even though it is declared
     * further down. Each *Store field holds the result of MMKV.defaultMMKV().
     */
    private val ipInfoStore = mmkv

    var ipInfo: IpInfo? by object : ReadWriteProperty<Any, IpInfo?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): IpInfo? {
            return ipInfoStore.decodeParcelable(
                "curIpInfo",
                IpInfo::class.java
            )
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: IpInfo?) {
            ipInfoStore.encode("curIpInfo", value)
        }
    }

    private val vpnServersStore = mmkv
    var vpnServers: List<VpnServer>? by object : ReadWriteProperty<Any?, List<VpnServer>?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): List<VpnServer>? {
            // Returns null only when the size key is absent; otherwise a list, possibly
            // empty.
            return if (!vpnServersStore.containsKey("vpnServers-Size")) null
            else {
                val list = ArrayList<VpnServer>()
                // Only indices below the stored size are read, so keys left over from a longer
                // earlier list are ignored.
                val size = vpnServersStore.decodeInt("vpnServers-Size", 0)
                if (size != 0) {
                    for (item in 0 until size) {
                        val data =
                            vpnServersStore.decodeParcelable("vpnServers-$item", VpnServer::class.java)
                        // Indices that fail to decode are skipped, so the result can be shorter
                        // than size.
                        if (data != null) {
                            list.add(data)
                        }
                    }
                }
                return list
            }
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<VpnServer>?) {
            // Clearing removes each indexed entry that still decodes and sets size to 0, so a
            // later read returns an empty list rather than null.
            if (value.isNullOrEmpty()) {
                val size = vpnServersStore.decodeInt("vpnServers-Size", 0)
                for (item in 0 until size) {
                    val data =
                        vpnServersStore.decodeParcelable("vpnServers-$item", VpnServer::class.java)
                    if (data != null) {
                        vpnServersStore.removeValueForKey("vpnServers-$item")
                    }
                }
                vpnServersStore.encode("vpnServers-Size", 0)
            } else {
                // Writing overwrites indices 0 to size-1 and stores the new size last. For
                // example, writing 2 servers after 5 leaves vpnServers-2 to vpnServers-4 stored
                // but unread, because size is now 2.
                value.forEachIndexed { index, vpnServer ->
                    vpnServersStore.encode("vpnServers-$index", vpnServer)
                }
                vpnServersStore.encode("vpnServers-Size", value.size)
            }
        }
    }


    private val curServerStore = mmkv

    var curServer: VpnServer? by object : ReadWriteProperty<Any?, VpnServer?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): VpnServer? {
            return curServerStore.decodeParcelable(
                "curServer",
                VpnServer::class.java
            )
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: VpnServer?) {
            curServerStore.encode("curServer", value)
        }
    }

    private val curChildServerStore = mmkv

    var curChildServer: VpnChildServer? by object : ReadWriteProperty<Any?, VpnChildServer?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): VpnChildServer? {
            return curChildServerStore.decodeParcelable(
                "curChildServer",
                VpnChildServer::class.java
            )
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: VpnChildServer?) {
            curChildServerStore.encode("curChildServer", value)
        }
    }

    private val curServerIdStore = mmkv
    /**
     * -1 is the default value handed to MMKVPreference for when nothing has been written.
     */
    var curServerId by MMKVPreference(curServerIdStore, -1)

    private val curNodeEntityStore = mmkv

    var curNodeEntity: NodeEntity? by object : ReadWriteProperty<Any?, NodeEntity?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): NodeEntity? {
            return curNodeEntityStore.decodeParcelable(
                "curNodeEntity",
                NodeEntity::class.java
            )
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: NodeEntity?) {
            curNodeEntityStore.encode("curNodeEntity", value)
        }
    }

    /**
     * Fetched anew on each access rather than cached in a field.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

}
