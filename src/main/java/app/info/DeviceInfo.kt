package app.info

import android.content.Context
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import app.session.SessionStore
import com.tencent.mmkv.MMKV
import java.util.UUID

object DeviceInfo {
    fun appVersion(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    /** The device's ANDROID_ID, or where it has none a random id kept from the first call on. */
    fun userId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrBlank()) return androidId
        val store = MMKV.mmkvWithID("device")
        return store.decodeString("clientId", null) ?: UUID.randomUUID().toString().also { store.encode("clientId", it) }
    }

    /** The signed-in email, else the account's client id, else this device's id. */
    fun getDisplayName(context: Context): String {
        val userInfo = SessionStore.userInfo
        return userInfo?.email?.takeIf { it.isNotBlank() } ?: userInfo?.clientId ?: userId(context)
    }
}
