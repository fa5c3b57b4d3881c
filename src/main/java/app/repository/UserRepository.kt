/*
 * Wraps the account calls of the service: anonymous device login, email login, registration,
 * logout, password change and password reset. Each method builds a string map of request fields,
 * calls the lazily created service and catches every exception, turning failure into null, false
 * or a result carrying a message, so no call throws to its caller. Device login, registration and
 * reset send the same device fields (app version, brand, client id, model, SDK level) with blank
 * imei, imsi and mac. Device login is the only method that writes shared state, clearing
 * UiPrefs.firstCallLogin after a successful response.
 */
package app.repository

import android.os.Build
import com.telmevik.middleware.model.ChangePasswordResult
import com.telmevik.middleware.model.LoginInfo
import com.telmevik.middleware.model.UserInfo
import com.telmevik.middleware.network.bean.VpnResponse
import app.prefs.UiPrefs
import model.RegisterResult
import net.ellazo.client.ApiServiceFactory
import network.api.VpnApiService
import app.info.DeviceInfo
import core.AppComponents

class UserRepository {
    /**
     * Built on first use, so creating the repository does not set up the service.
     */
    private val apiService by lazy {
        ApiServiceFactory.create(VpnApiService::class.java)
    }

    suspend fun changePassword(oldPassword: String, newPassword: String): ChangePasswordResult {
        try {
            val params = HashMap<String, String>()
            params["oldPassword"] = oldPassword
            params["newPassword"] = newPassword
            val response = apiService.changePassword(params)
            // On success the message is empty; on failure it is the server's errorMessage.
            return if (response.isSuccess()) {
                ChangePasswordResult(true, "")
            } else {
                ChangePasswordResult(false, response.errorMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception, such as a failed connection, gives this fixed message instead of
            // a server message.
            return ChangePasswordResult(false, "network error")
        }
    }

    /**
     * Returns the raw response so the caller checks success itself; null means only that the call
     * threw.
     */
    suspend fun getUserInfo(): VpnResponse<UserInfo>? {
        try {
            return apiService.getUserInfo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun login(): LoginInfo? {
        try {
            val params = HashMap<String, String>()
            params["appVersion"] = DeviceInfo.appVersion(AppComponents.application).toString() + ""
            params["brand"] = Build.BRAND
            params["clientId"] = DeviceInfo.userId(AppComponents.application)
            params["clientType"] = "android"
            // Email and password are sent blank, so this login identifies the device only through
            // clientId and the device fields.
            params["email"] = ""
            params["imei"] = ""
            params["imsi"] = ""
            params["mac"] = ""
            params["model"] = Build.MODEL
            params["osVersion"] = Build.VERSION.SDK_INT.toString() + ""
            params["password"] = ""
            // The store source is only sent until the first successful login
            if (UiPrefs.firstCallLogin) {
                params["source"] = "googleplay"
            } else {
                params["source"] = ""
            }
            // If this call fails or throws, firstCallLogin stays true and the next attempt sends
            // "googleplay" again.
            val r: VpnResponse<LoginInfo> = apiService.loginUser(params)
            if (r.isSuccess()) {
                UiPrefs.firstCallLogin = false
                // A successful response without data also returns null, so callers cannot tell it
                // apart from a failure.
                return r.data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun loginEmail(email: String?, password: String?): LoginInfo? {
        try {
            // The map accepts nulls, so a null email or password is passed to the service as is.
            val params = HashMap<String, String?>()
            params["clientType"] = "android"
            params["email"] = email
            params["password"] = password
            val r: VpnResponse<LoginInfo> = apiService.loginWithEmail(params)
            if (r.isSuccess()) {
                return r.data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun logout(): LoginInfo? {
        try {
            val r: VpnResponse<LoginInfo> = apiService.logout()
            // A failed response and an exception both give null.
            if (r.isSuccess()) {
                return r.data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun registerEmail(email: String, password: String): RegisterResult {
        try {
            val params = HashMap<String, String>()
            params["appVersion"] = DeviceInfo.appVersion(AppComponents.application).toString() + ""
            params["brand"] = Build.BRAND
            params["clientId"] = DeviceInfo.userId(AppComponents.application)
            params["clientType"] = "android"
            params["email"] = email
            params["imei"] = ""
            params["imsi"] = ""
            params["mac"] = ""
            params["model"] = Build.MODEL
            params["osVersion"] = Build.VERSION.SDK_INT.toString() + ""
            params["password"] = password
            // Registration is sent through the service's signIn call with the same device fields
            // as device login plus the given credentials.
            val response = apiService.signIn(params)
            return if (response.isSuccess()) {
                RegisterResult(true, "")
            } else {
                RegisterResult(false, response.errorMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return RegisterResult(false, "network error")
        }
    }

    suspend fun resetPassword(email: String?): Boolean {
        try {
            val params = HashMap<String, String?>()
            params["appVersion"] = DeviceInfo.appVersion(AppComponents.application).toString() + ""
            params["brand"] = Build.BRAND
            params["clientId"] = DeviceInfo.userId(AppComponents.application)
            params["clientType"] = "android"
            params["email"] = email
            params["imei"] = ""
            params["imsi"] = ""
            params["mac"] = ""
            params["model"] = Build.MODEL
            params["osVersion"] = Build.VERSION.SDK_INT.toString() + ""
            params["password"] = ""
            val response = apiService.applyReset(params)
            // Only the success flag is kept; the server's error message is dropped, so false
            // covers both a rejection and a thrown exception.
            return response.isSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
