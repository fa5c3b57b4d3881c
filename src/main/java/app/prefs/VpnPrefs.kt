/*
 * Keeps VPN and rating state in the "vpnStore" MMKV store. Simple flags and times go through
 * MMKVPreference with a key and a default, and SystemInfo goes through its own delegate as a
 * Parcelable.
 */
package app.prefs

import com.telmevik.middleware.model.SystemInfo
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

object VpnPrefs {

    fun getStore() = MMKV.mmkvWithID("vpnStore")

    var firstConnect by MMKVPreference(getStore(), "firstConnect", true)
    var systemInfo by SystemInfoDelegate(getStore())
    var selectedSmartLocation by MMKVPreference(getStore(), "selectedSmartLocation", true)
        /**
         * Without this JVM name the getter would be getSelectedSmartLocation, which clashes with
         * the function below.
         */
        @JvmName("isSmartLocation") get
    var autoStart by MMKVPreference(getStore(), "AppAutoStart", false)
    var userRating5 by MMKVPreference(getStore(), "userRating5", false)
    /**
     * Defaults to 0L, meaning no close time has been recorded.
     */
    var userCloseShowRatingDialogTime by MMKVPreference(getStore(), "userCloseShowRatingDialogTime", 0L)
    var userCloseVpnOpenRatingDialog by MMKVPreference(getStore(), "userCloseVpnOpenRatingDialog", true)

    fun getSelectedSmartLocation(): Boolean = selectedSmartLocation

    /**
     * Reads and writes SystemInfo under the key "systemInfo", whatever the property's name is.
     */
    class SystemInfoDelegate(private val store: MMKV) {
        /**
         * Returns null when decodeParcelable finds nothing to decode.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>): SystemInfo? {
            return store.decodeParcelable("systemInfo", SystemInfo::class.java)
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: SystemInfo?) {
            store.encode("systemInfo", value)
        }
    }
}
