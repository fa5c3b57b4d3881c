/*
 * Wraps a remote VPN API service in suspend functions that each make one call, catch any exception
 * and turn the response into a plain value, null or false. The service is built once, on first
 * use, through a lazy holder, and every call shares it. Only getSystemInfo has a side effect
 * beyond logging: it stores successful data in VpnPrefs, while the other functions hand their
 * results straight back to callers.
 */
package app.repository

import com.telmevik.middleware.model.InviteInfo
import com.telmevik.middleware.model.OrderInfo
import com.telmevik.middleware.model.SystemInfo
import com.telmevik.middleware.network.bean.VpnResponse
import core.AppComponents
import app.prefs.VpnPrefs
import app.log.AppLog
import net.ellazo.client.ApiServiceFactory
import network.api.VpnApiService
import com.telmevik.middleware.model.SubscriptionInfo

object AppVpnRepository {

    /**
     * The default lazy mode is synchronized, so the factory runs at most once even if several
     * coroutines ask for the service together; ApiProvider is the initializer it calls.
     */
    private val apiLazy = lazy(ApiProvider)

    object ApiProvider : () -> VpnApiService {
        override fun invoke(): VpnApiService = ApiServiceFactory.create(VpnApiService::class.java)
    }

    private fun getApiService(): VpnApiService = this.apiLazy.value

    suspend fun getSystemInfo(): SystemInfo? {
        try {
            val response: VpnResponse<SystemInfo> = getApiService().getSystemInfo()
            // A success status with null data falls through to the final null return, just like a
            // failed status or a thrown exception.
            if (response.isSuccess() && response.data != null) {
                val systemInfo: SystemInfo = response.data!!
                VpnPrefs.systemInfo = systemInfo
                return systemInfo
            }
        } catch (e: Exception) {
            AppLog.logException(e, "getNodes")
        }
        return null
    }

    suspend fun getInviteInfo(): InviteInfo? {
        var data: InviteInfo? = null
        try {
            val response: VpnResponse<InviteInfo> = getApiService().getInviteInfo()
            // A successful response may still carry null data, and that null is returned
            // unchanged.
            if (response.isSuccess()) {
                data = response.data
            }
        } catch (e: Exception) {
            AppLog.logException(e, "getInviteInfo")
            e.printStackTrace()
        }
        return data
    }

    suspend fun getSubscriptionList(): List<SubscriptionInfo>? {
        try {
            val response = getApiService().getSubscriptions(0)
            if (response.isSuccess() && response.data != null) {
                // An empty payload gives an empty list, which callers can tell apart from the null
                // returned on failure.
                return response.data!!.toList()
            }
        } catch (e: Exception) {
            AppLog.logException(e, "getSubscriptionList")
            e.printStackTrace()
        }
        return null
    }
    
    suspend fun createOrder(subId: Int): OrderInfo? {
        return try {
            val response: VpnResponse<OrderInfo> = getApiService().createOrder(2, subId)
            if (response.isSuccess()) response.data else null
        } catch (e: Exception) {
            AppLog.logException(e, "createOrder")
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns true only when the server reports success; the app's own package name is sent along
     * with the purchase data.
     */
    suspend fun verifyGoogleOrder(orderNo: Long, productId: String, purchaseToken: String): Boolean {
        return try {
            val params = HashMap<String, String>()
            params["orderNo"] = orderNo.toString()
            params["packageName"] = AppComponents.application.getPackageName()
            params["productId"] = productId
            params["purchaseToken"] = purchaseToken
            
            getApiService().verifyGoogleOrder(params).isSuccess()
        } catch (e: Exception) {
            AppLog.logException(e, "verifyGoogleOrder")
            e.printStackTrace()
            false
        }
    }

    suspend fun getFreeTime(): Boolean {
        return try {
            // Only the success flag is used and any response data is ignored; exceptions are
            // printed but not passed to AppLog.
            val response = getApiService().getFreeTime()
            response.isSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
