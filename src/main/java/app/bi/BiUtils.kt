/*
 * Sends a BI login request built from app and device identifiers, the current time and the default
 * time zone, and caches any returned data in SessionStore.biInfo. It returns the whole response,
 * or null when building or sending the request throws.
 */
package app.bi

import com.appsflyer.AppsFlyerLib
import com.telmevik.middleware.model.BILoginModel
import com.telmevik.middleware.model.BIResponse
import app.session.SessionStore
import app.info.DeviceInfo
import core.AppComponents
import app.log.AppLog
import net.ellazo.client.ApiServiceFactory
import network.api.VpnApiService
import java.util.HashMap
import java.util.TimeZone

object BiUtils {

    /**
     * Created on first access, so the service factory is not called until login first runs.
     */
    private val apiService: Lazy<VpnApiService> = lazy {ApiServiceFactory.create(VpnApiService::class.java)}

    suspend fun login(): BIResponse<BILoginModel>?{
        try {
            val hashMap = HashMap<String, String>()
            hashMap["appsflyer_id"] =
                AppsFlyerLib.getInstance().getAppsFlyerUID(AppComponents.application)
            hashMap["bundle_id"] = AppComponents.application.packageName
            hashMap["timestamp"] = System.currentTimeMillis().toString()
            hashMap["nonce"] = "android"
            hashMap["idfa"] = ""
            hashMap["version"] =
                DeviceInfo.appVersion(AppComponents.application).toString()
            hashMap["user_id"] =
                DeviceInfo.userId(AppComponents.application)
            hashMap["timezone"] = TimeZone.getDefault().id
            val response = apiService.value.biLogin(hashMap)
            // A response without data leaves the previously stored biInfo unchanged.
            response.data?.let { SessionStore.biInfo = it }
            return response
        }catch (e: Exception){
            AppLog.logException(e,"错误")
            e.printStackTrace()
        }
        return null
    }
}
