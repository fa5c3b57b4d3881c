/*
 * Persists the signed-in session in the MMKV store with ID "userInfo". Each property reads from
 * and writes to that store on every access, with no in-memory copy. Parcelable models go through
 * the private delegates under fixed keys, and simple values go through MMKVPreference.
 */
package app.session

import android.os.Parcelable
import app.prefs.MMKVPreference
import com.telmevik.middleware.model.BILoginModel
import com.telmevik.middleware.model.LoginInfo
import com.telmevik.middleware.model.UserInfo
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

object SessionStore {

    private class BiLoginDelegate(private val instance: MMKV) {

        operator fun getValue(thisRef: Any?, property: KProperty<*>): BILoginModel? {
            return instance.decodeParcelable("biLogin", BILoginModel::class.java)
        }

        /**
         * Takes any Parcelable, but the getter decodes the value as BILoginModel only.
         */
        operator fun setValue(thisRef: Any?, property: KProperty<*>, loginInfo: Parcelable?) {
            instance.encode("biLogin", loginInfo)
        }
    }

    private class UserInfoDelegate(private val instance: MMKV) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): UserInfo? {
            return instance.decodeParcelable("UserInfo",UserInfo::class.java)
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, userInfo: UserInfo?) {
            instance.encode("UserInfo",userInfo)
        }
    }

    private class LoginInfoDelegate(private val instance: MMKV) {

        operator fun getValue(thisRef: Any?, property: KProperty<*>): LoginInfo? {
            return instance.decodeParcelable("LoginInfo",LoginInfo::class.java)
        }

        operator fun setValue(thisRef: Any, property: KProperty<*>, loginInfo: LoginInfo?) {
            instance.encode("LoginInfo",loginInfo)
        }
    }

    var loginInfo: LoginInfo? by LoginInfoDelegate(getStorage())
    var userInfo: UserInfo? by UserInfoDelegate(getStorage())
    var isLogin: Boolean by MMKVPreference(getStorage(), "login", false)

    var tokenName: String? by MMKVPreference(getStorage(), "userToken", null)
    var tokenValue: String? by MMKVPreference(getStorage(), "tokenValue", null)

    var isPremiumUser: Boolean by MMKVPreference(getStorage(), "PremiumUser", false)
    var emailLogin: Boolean by MMKVPreference(getStorage(), "EmailLogin", false)

    var biInfo: BILoginModel? by BiLoginDelegate(getStorage())

    /**
     * The loopback address is the default handed to MMKVPreference.
     */
    var ipStore: String? by MMKVPreference(getStorage(), "ipInfo", "127.0.0.1")

    /**
     * The property getter already compiles to a JVM method named isPremiumUser(), so this function
     * needs another JVM name to avoid a signature clash.
     */
    @JvmName("premiumUser")
    fun isPremiumUser(): Boolean = isPremiumUser

    /**
     * No rename is needed here because the emailLogin getter compiles to getEmailLogin().
     */
    fun isEmailLogin(): Boolean = emailLogin

    /**
     * Every property delegate calls this when the object is initialized, so they all share the
     * same store ID.
     */
    fun getStorage(): MMKV {
        return MMKV.mmkvWithID("userInfo")
    }
}
