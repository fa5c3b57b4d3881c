/*
 * Retrofit interface for the VPN backend: system info, subscriptions, login and logout, orders,
 * invites, password reset, user info, servers and nodes, plus one separate login that returns
 * BIResponse. Every call is suspend, so callers await it inside a coroutine. Calls marked
 * FormUrlEncoded send their Field or FieldMap values as form fields. Calls taking Body send the
 * map through the configured converter. In Retrofit, paths starting with "/" resolve from the host
 * root, while the ones without it resolve relative to the base URL's path.
 */
package network.api

import app.annotation.ApiDomain
import com.ixvinia.vpn.clash.business.data.entity.NodeEntity
import com.ixvinia.vpn.clash.business.data.entity.VpnServer
import com.telmevik.middleware.model.BILoginModel
import com.telmevik.middleware.model.BIResponse
import com.telmevik.middleware.model.InviteInfo
import com.telmevik.middleware.model.LoginInfo
import com.telmevik.middleware.model.OrderInfo
import com.telmevik.middleware.model.SubscriptionInfo
import com.telmevik.middleware.model.SystemInfo
import com.telmevik.middleware.model.UserInfo
import com.telmevik.middleware.network.bean.VpnResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VpnApiService {

    @GET("/system/info")
    suspend fun getSystemInfo(): VpnResponse<SystemInfo>

    @GET("/subscription/list")
    suspend fun getSubscriptions(@Query("recommend") recommend: Int): VpnResponse<List<SubscriptionInfo>>

    @FormUrlEncoded
    @POST("/user/login")
    suspend fun loginUser(@FieldMap params: Map<String, String?>): VpnResponse<LoginInfo>

    @FormUrlEncoded
    @POST("/order/create")
    suspend fun createOrder(
        @Field("payment") payment: Int,
        @Field("subscriptionId") subscriptionId: Int,
    ): VpnResponse<OrderInfo>

    @GET("/invite/info")
    suspend fun getInviteInfo(): VpnResponse<InviteInfo>

    @POST("user/emailLogin")
    suspend fun loginWithEmail(@Body fields: Map<String, String?>): VpnResponse<LoginInfo>

    @POST("user/signIn")
    suspend fun signIn(@Body fields: Map<String, String?>): VpnResponse<String>

    @GET("/order/getFreeTime")
    suspend fun getFreeTime(): VpnResponse<String>

    @GET("user/logout")
    suspend fun logout(): VpnResponse<LoginInfo>

    @GET("/system/timezone")
    suspend fun getTimezone(): VpnResponse<String>

    @FormUrlEncoded
    @POST(value = "/api/login")
    @ApiDomain(domain = "http://bi-admin.example/")
    suspend fun biLogin(@FieldMap fields: Map<String, String>): BIResponse<BILoginModel>

    @FormUrlEncoded
    @POST(value = "/order/google/verify")
    suspend fun verifyGoogleOrder(@FieldMap fields: Map<String, String?>): VpnResponse<String>

    @POST("user/applyReset")
    suspend fun applyReset(@Body fields: Map<String, String?>): VpnResponse<String>

    @POST("user/changePassword")
    suspend fun changePassword(@Body fields: Map<String, String?>): VpnResponse<String>

    @GET("/user/info")
    suspend fun getUserInfo(): VpnResponse<UserInfo>

    @GET("/v2/server/list")
    suspend fun getServers(): VpnResponse<List<VpnServer>>

    @GET("/v2/node/list")
    suspend fun getNodeList(
        @Query("country") country: String?,
        @Query("id") id: Int?,
        @Query("type") type: String,
    ): VpnResponse<NodeEntity>
}
