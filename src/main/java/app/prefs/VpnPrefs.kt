package app.prefs

import com.telmevik.middleware.model.SystemInfo
import com.tencent.mmkv.MMKV
import reflection.PropertyFactory
import storage.MmkvLongProperty
import storage.MmkvProperty
import kotlin.reflect.KProperty

object VpnPrefs {

    /**
     * Order matters: getters index this array, so properties[2] must stay selectedSmartLocation.
     */
    val properties: Array<KProperty<Any>> = arrayOf(
        PropertyFactory.create<VpnPrefs, Boolean>(VpnPrefs::class.java, "firstConnect", "getFirstConnect()Z"),
        PropertyFactory.create<VpnPrefs, SystemInfo>(VpnPrefs::class.java, "systemInfo", "getSystemInfo()Lcom/telmevik/middleware/model/SystemInfo;"),
        PropertyFactory.create<VpnPrefs, Boolean>(VpnPrefs::class.java, "selectedSmartLocation", "getSelectedSmartLocation()Z"),
        PropertyFactory.create<VpnPrefs, Boolean>(VpnPrefs::class.java, "autoStart", "getAutoStart()Z"),
        PropertyFactory.create<VpnPrefs, Boolean>(VpnPrefs::class.java, "userRating5", "getUserRating5()Z"),
        PropertyFactory.create<VpnPrefs, Long>(VpnPrefs::class.java, "userCloseShowRatingDialogTime", "getUserCloseShowRatingDialogTime()J"),
        PropertyFactory.create<VpnPrefs, Boolean>(VpnPrefs::class.java, "userCloseVpnOpenRatingDialog", "getUserCloseVpnOpenRatingDialog()Z"),
    )

    /**
     * Every preference below is read from and written to the store with ID "vpnStore".
     */
    fun getStore() = MMKV.mmkvWithID("vpnStore")

    /**
     * Reads as true until a value is written.
     */
    val firstConnect = MmkvProperty(getStore(), "firstConnect", true)
    val systemInfo = SystemInfoDelegate(getStore())
    val selectedSmartLocation = MmkvProperty(getStore(), "selectedSmartLocation", true)
    /**
     * Saved under "AppAutoStart", not the property name; changing the key loses saved values.
     */
    val autoStart = MmkvProperty(getStore(), "AppAutoStart", false)
    val userRating5 = MmkvProperty(getStore(), "userRating5", false)
    val userCloseShowRatingDialogTime = MmkvLongProperty(getStore(), "userCloseShowRatingDialogTime", 0L)
    val userCloseVpnOpenRatingDialog = MmkvProperty(getStore(), "userCloseVpnOpenRatingDialog", true)

    fun getSelectedSmartLocation(): Boolean = selectedSmartLocation.getValue(this, properties[2]) as Boolean

    class SystemInfoDelegate(private val store: MMKV) {
        fun getSystemInfo(thisRef: Any?, property: KProperty<*>): SystemInfo? {
            // Null when no SystemInfo has been saved under "systemInfo" yet.
            return store.decodeParcelable("systemInfo", SystemInfo::class.java)
        }

        fun setSystemInfo(thisRef: Any?, property: KProperty<*>, value: SystemInfo?) {
            store.encode("systemInfo", value)
        }
    }
}
