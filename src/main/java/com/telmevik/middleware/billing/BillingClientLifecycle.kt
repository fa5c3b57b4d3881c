package com.telmevik.middleware.billing

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver as d_2
import androidx.lifecycle.LifecycleOwner
import app.log.AppLog
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.acknowledgePurchase
import core.AppComponents
import com.telmevik.middleware.model.SubscriptionInfo
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzm
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.internal.play_billing.zzz
import com.ixvinia.vpn.R
import com.tencent.mmkv.MMKV
import app.analytics.AnalyticsTracker
import h3.c0_2
import h3.f_2
import h3.i0_2
import h3.j0_2
import h3.k_2
import h3.l_2
import h3.n_2
import h3.o_2
import h3.t_2
import h3.u_2
import h3.x_2
import app.event.LoginStateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.AppVpnRepository
import app.toast.ToastUtils
import app.session.SessionStore
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object BillingClientLifecycle : d_2, f_2, o_2, n_2, l_2 {

    private lateinit var billingClient: h3.d_2
    private val scope = MainScope()
    /**
     * Retry delay in ms. It starts at 1000 and is reset to 1000 after a successful setup. Each
     * scheduled reconnect waits the current value and then doubles it, up to 900000. For example,
     * the delays run 1000, 2000, 4000 … 512000, and the next step would be 1024000, so it is
     * capped at 900000.
     */
    private var retryDelayMillis = 1000L
    private val handler = Handler(Looper.getMainLooper())
    private val serverApi = AppVpnRepository
    /**
     * This list is filled once by queryProductDetails, keeping only entries with a non-blank
     * googleProductId. createOrder matches products against it.
     */
    private val subscriptions: MutableList<SubscriptionInfo> = arrayListOf()
    /**
     * The map is keyed by the same product field that createOrder compares with googleProductId.
     * It is replaced as a whole on each successful query.
     */
    private val _productDetails = MutableStateFlow<Map<String, k_2>>(emptyMap())
    val productDetails: StateFlow<Map<String, k_2>> = _productDetails.asStateFlow()


    /**
     * A new client is built each time this runs. A connection is started only when Q0 reports
     * false.
     */
    override fun onCreate(owner: LifecycleOwner) {
        billingClient = h3.d_2(true, AppComponents.application, this)
        // 检查是否可以立即连接并进行连接
        if (!billingClient.Q0()) {
            billingClient.R0(this)
        }
    }

    /**
     * Results are used only for code 0 with a non-empty list. Each purchase is handled in its own
     * coroutine, so purchases do not wait for one another.
     */
    override fun d(billingResult: h3.h_2, purchases: List<Purchase>) {
        val code = billingResult.responseCode
        val message = billingResult.debugMessage
        AppLog.debug("onQueryPurchasesResponse: $code,$message,$purchases")
        if (code == 0) {
            if (purchases.isNotEmpty()) {
                purchases.forEach { purchase ->
                    scope.launch { processPurchase(purchase) }
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * On code 0, product details are loaded before the purchase query runs, so subscriptions is
     * filled when purchases are processed. Any other code reconnects with backoff.
     */
    override fun f(p0: h3.h_2) {
        val code = p0.responseCode
        val message = p0.debugMessage
        AppLog.debug("onBillingSetupFinished:responseCode = $code,debugMessage = $message")
        if (code == 0) {
            // 如果成功连接到 Google Play，相应地重置重试延迟
            retryDelayMillis = 1000L
            scope.launch {
                queryProductDetails()
                if (!billingClient.Q0()) {
                    billingClient.R0(this@BillingClientLifecycle)
                }
                if (!billingClient.Q0()) {
                    d(c0_2.j, zzu.zzl())
                    return@launch
                }
                if (TextUtils.isEmpty("subs")) {
                    zzb.zzo("BillingClient", "Please provide a valid product type.")
                    d(c0_2.e, zzu.zzl())
                    return@launch
                }

                // When V0 returns null, the U0 result is sent to d with an empty list. d then does
                // nothing, so no purchase is processed.
                if (billingClient.V0(
                        x_2(
                            billingClient,
                            "subs",
                            this@BillingClientLifecycle,
                            0
                        ),
                        30000L,
                        u_2(this@BillingClientLifecycle),
                        billingClient.S0()
                    ) == null
                ) {
                    d(billingClient.U0(), zzu.zzl())
                }
            }
        } else {
            // 安排重连
            scheduleReconnect()
        }
    }

    /**
     * Code 0 with a null list falls through to the error branch and is logged as purchase_failed
     * with code 0. Code 1 only shows a toast and logs the cancel event.
     */
    override fun h(billingResult: h3.h_2, purchases: List<Purchase>?) {
        val code = billingResult.responseCode
        val message = billingResult.debugMessage
        AppLog.debug("onPurchasesUpdated: $code,$message,$purchases")
        if (code == 0 && purchases != null) {
            purchases.forEach { purchase ->
                scope.launch { processPurchase(purchase) }
            }
        } else if (code == 1) {
            // 处理用户取消购买
            AnalyticsTracker.logEvent("purchase_cancel", null)
            ToastUtils.show(AppComponents.application
                .getString(R.string.toast_purchase_cancel), 0, null)

        } else {
            // 处理错误
            val bundle = Bundle()
            bundle.putString("uuid", AnalyticsTracker.uuid)
            bundle.putLong("time", System.currentTimeMillis())
            bundle.putInt("code", code)
            bundle.putString("message", message)
            AnalyticsTracker.firebaseAnalytics.logEvent("purchase_failed", bundle)
        }
    }

    /**
     * On a non-zero code the previous map is kept. A successful but empty result clears it, which
     * lets loadProductsIfEmpty query again later.
     */
    override fun j(billingResult: h3.h_2, queryProductDetailsResult: List<k_2>) {
        // 处理查询 SKU 的结果
        val code = billingResult.responseCode
        val message = billingResult.debugMessage
        AppLog.debug("onProductDetailsResponse: $code $message,$queryProductDetailsResult")
        if (code == 0) {
            val productDetailsMap =
                if (queryProductDetailsResult.isEmpty()) {
                    AppLog.debug("onProductDetailsResponse: Found null or empty ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.")
                    emptyMap()
                } else
                    queryProductDetailsResult.associateBy { it.productId }
            _productDetails.value = productDetailsMap
        } else {
            AppLog.debug("onProductDetailsResponse: $code, $message")
        }
    }

    /**
     * Teardown runs only when Q0 is true. The finally block sets b to 3 even if a step above
     * throws.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // 结束 BillingClient 的连接
        if (billingClient.Q0()) {
            try {
                billingClient.e.a()
                if (billingClient.h != null) {
                    val h = billingClient.h!!
                    // d and c are cleared under the h.b lock before the service is unbound.
                    synchronized(h.b) {
                        h.d = null
                        h.c = true
                    }
                }
                if (billingClient.h != null && billingClient.g != null) {
                    zzb.zzn("BillingClient", "Unbinding from service.")
                    billingClient.f.unbindService(billingClient.h!!)
                    billingClient.h = null
                }
                billingClient.g = null
                if (billingClient.s != null) {
                    billingClient.s!!.shutdownNow()
                    billingClient.s = null
                }
            } catch (e: Exception) {
                zzb.zzp(
                    "BillingClient",
                    "There was an exception while ending connection!",
                    e
                )
            } finally {
                billingClient.b = 3
            }
        }

    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onBillingServiceDisconnected() {
        scheduleReconnect()
    }

    /**
     * Each call posts its own retry. If both a setup failure and a disconnect call this, two
     * attempts are queued, and the second one uses the doubled delay.
     */
    private fun scheduleReconnect() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                billingClient.R0(this@BillingClientLifecycle)
            }
        }, retryDelayMillis)

        // 指数退避: 在连接失败后以指数方式增加重试延迟
        retryDelayMillis = kotlin.math.min(retryDelayMillis * 2, 900000L)
    }

    /**
     * A purchase is skipped when purchaseState is 4. A missing purchaseState counts as 1 and is
     * processed.
     */
    private suspend fun processPurchase(purchase: Purchase) {
        // Only purchased (not pending) purchases are handled
        if (purchase.parsedJson.optInt("purchaseState", 1) != 4) {
            // 处理购买确认等操作
            val orderNo = MMKV.mmkvWithID("Pay").decodeLong(purchase.products[0], -1L)
            if (orderNo == -1L) {
                return
            }
            // A missing acknowledged field counts as true and the purchase is skipped.
            if (purchase.parsedJson.optBoolean("acknowledged", true)) {
                return
            }
            // The server check comes before acknowledging, so a purchase that fails verification
            // is never acknowledged here.
            val verify = serverApi.verifyGoogleOrder(orderNo, purchase.products[0], purchase.purchaseToken)
            if (verify.not()) {
                val bundle = Bundle()
                bundle.putString("uuid", AnalyticsTracker.uuid)
                bundle.putLong("time", System.currentTimeMillis())
                bundle.putInt("code", -1)
                bundle.putString("message", "verifyGoogleOrder failed")
                AnalyticsTracker.firebaseAnalytics.logEvent("purchase_failed", bundle)
                return
            }
            val purchaseToken = purchase.purchaseToken
                ?: throw IllegalArgumentException("Purchase token must be set")
            val acknowledgePurchaseParams = h3.a_2()
            acknowledgePurchaseParams.purchaseToken = purchaseToken
            // Acknowledging runs on the IO dispatcher. The result is then handled back on the main
            // scope.
            val ackPurchaseResult = withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(acknowledgePurchaseParams)
            }
            if (ackPurchaseResult.responseCode == 0) {
                ToastUtils.show(AppComponents.application
                    .getString(R.string.toast_purchase_successfully), 0, null)
                AnalyticsTracker.logEvent("purchase_success", null)
                // This event is posted only after acknowledgment succeeds.
                EventBus.getDefault().post(LoginStateEvent())
            } else {
                val bundle = Bundle()
                bundle.putString("uuid", AnalyticsTracker.uuid)
                bundle.putLong("time", System.currentTimeMillis())
                bundle.putInt("code", ackPurchaseResult.responseCode)
                bundle.putString("message", ackPurchaseResult.debugMessage)
                AnalyticsTracker.firebaseAnalytics.logEvent("purchase_failed", bundle)
            }
        }
    }

    suspend fun loadProductsIfEmpty() {
        if (_productDetails.value.isEmpty()) {
            queryProductDetails()
        }
    }
    /**
     * Returns false when subscriptions are not loaded, no entry matches the product, or the server
     * returns no order. With duplicate googleProductId values, findLast picks the last one.
     */
    suspend fun createOrder(productDetails: k_2): Boolean {
        if (subscriptions.isEmpty()) {
            return false
        }
        val subscriptionInfo = subscriptions.findLast {
            it.googleProductId == productDetails.productId
        } ?: return false
        val orderInfo = serverApi.createOrder(subscriptionInfo.id) ?: return false
        // The order number is stored under the product id and overwrites any earlier one.
        // processPurchase reads it back under the same key.
        MMKV.mmkvWithID("Pay").encode(productDetails.productId, orderInfo.orderNo)
        return true
    }

    /**
     * Returns true only when the purchase screen was started. The purchase result arrives later
     * through h.
     */
    suspend fun launchBillingFlow(
        activity: Activity,
        productDetails: k_2?
    ): Boolean {
        if (productDetails == null) {
            return false
        }
        if (createOrder(productDetails).not()) {
            return false
        }
        val offerDetailsList = productDetails.subscriptionOfferDetails
        if (offerDetailsList == null || offerDetailsList.isEmpty()) {
            return false
        }
        if (SessionStore.loginInfo == null) {
            return false
        }
        // Pick the offer with the most pricing phases
        var targetOfferDetails = offerDetailsList[0]
        for (offerDetails in offerDetailsList) {
            if (targetOfferDetails.pricingPhases.pricingPhaseList.size < offerDetails.pricingPhases.pricingPhaseList.size) {
                targetOfferDetails = offerDetails
            }
        }
        val offerToken = targetOfferDetails.offerToken
        val productDetailsParamsBuilder = h3.g_2.a_2.a_3()
        productDetailsParamsBuilder.a = productDetails
        if (productDetails.oneTimePurchaseOfferDetails != null) {
            productDetailsParamsBuilder.b = productDetails.oneTimePurchaseOfferDetails.offerToken
        }
        productDetailsParamsBuilder.b = offerToken
        zzm.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
        zzm.zzc(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.")
        val productDetailsParamsList = ArrayList(listOf(h3.g_2.a_2(productDetailsParamsBuilder)))

        // loginInfo was checked non-null above, with no suspension in between.
        val loginId = SessionStore.loginInfo!!.loginId
        val hasProducts = productDetailsParamsList.isNotEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = productDetailsParamsList[0]
        for (index in 0 until productDetailsParamsList.size) {
            val params = productDetailsParamsList[index]
            if (params == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            // Only one entry is built above, so these product type and package checks run against
            // that single entry.
            if (index != 0 && params.a.productType != firstParams.a.productType && params.a.productType != "play_pass_subs") {
                throw IllegalArgumentException("All products should have same ProductType.")
            }
        }
        val packageName = firstParams.a.packageName
        for (params in productDetailsParamsList) {
            if (firstParams.a.productType != "play_pass_subs" && params.a.productType != "play_pass_subs" && packageName != params.a.packageName) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val billingFlowParams = h3.g_2()
        billingFlowParams.a = hasProducts && productDetailsParamsList[0].a.packageName.isNotEmpty()
        billingFlowParams.b = loginId
        billingFlowParams.c = null
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        val subscriptionUpdateParams = h3.g_2.b_2()
        subscriptionUpdateParams.a = null
        subscriptionUpdateParams.b = 0
        billingFlowParams.d = subscriptionUpdateParams
        billingFlowParams.f = ArrayList()
        billingFlowParams.g = false
        billingFlowParams.e = zzu.zzk(productDetailsParamsList)

        val client = billingClient
        // Every early exit passes its result to T0 before returning it. Only c0_2.i, reached after
        // the activity starts, counts as success below.
        val billingResult: h3.h_2 = run launch@{
            if (!client.Q0()) {
                return@launch c0_2.j.also { client.T0(it) }
            }
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.addAll(billingFlowParams.f)
            val paramsList = billingFlowParams.e
            val skuDetails = zzz.zza(skuDetailsList, null) as SkuDetails?
            val firstProductParams = zzz.zza(paramsList, null) as h3.g_2.a_2
            if (skuDetails != null) {
                throw NullPointerException()
            }
            val productId = firstProductParams.a.productId
            val productType = firstProductParams.a.productType
            // Subscription products need client.i, so the flow stops with c0_2.l without it.
            if (productType == "subs" && !client.i) {
                zzb.zzo("BillingClient", "Current client doesn't support subscriptions.")
                return@launch c0_2.l.also { client.T0(it) }
            }
            if ((billingFlowParams.b != null || billingFlowParams.c != null || billingFlowParams.d.b != 0 || billingFlowParams.a || billingFlowParams.g) && !client.k) {
                zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.")
                return@launch c0_2.f.also { client.T0(it) }
            }
            if (skuDetailsList.size > 1 && !client.o) {
                zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.")
                return@launch c0_2.m.also { client.T0(it) }
            }
            if (!(paramsList.isEmpty() || client.p)) {
                zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                return@launch c0_2.o.also { client.T0(it) }
            }
            // Without client.k, no extras bundle is built and t_2 gets only the product id and
            // type.
            val future = if (client.k) {
                val bundle = zzb.zzf(billingFlowParams, client.l, client.q, client.r, client.c)
                if (skuDetailsList.isNotEmpty()) {
                    val skuDetailsTokens = ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    val iterator = skuDetailsList.iterator()
                    if (iterator.hasNext()) {
                        iterator.next()
                        throw NullPointerException()
                    }
                    if (skuDetailsTokens.isNotEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        if (1 < skuDetailsList.size) {
                            skuDetailsList[1]
                            throw NullPointerException()
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    // Capacity is size - 1 because the first product is sent separately. With one
                    // product it is 0 and the additional lists stay empty.
                    val additionalSkus = ArrayList<String>(paramsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(paramsList.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    for (index in 0 until paramsList.size) {
                        val params = paramsList[index]
                        val details = params.a
                        if (details.serializedDocid.isNotEmpty()) {
                            skuDetailsTokens.add(details.serializedDocid)
                        }
                        offerIdTokens.add(params.b)
                        if (index > 0) {
                            additionalSkus.add(paramsList[index].a.productId)
                            additionalSkuTypes.add(paramsList[index].a.productType)
                        }
                    }
                    // This branch always adds the offer token list, so without client.m the check
                    // below returns c0_2.n.
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                    if (skuDetailsTokens.isNotEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (additionalSkus.isNotEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                    return@launch c0_2.n.also { client.T0(it) }
                }
                if (skuDetails != null) {
                    throw NullPointerException()
                }
                val hasPackageName = if (!TextUtils.isEmpty(firstProductParams.a.packageName)) {
                    bundle.putString("skuPackageName", firstProductParams.a.packageName)
                    true
                } else {
                    false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                val intent = activity.intent
                if (intent == null) {
                    zzb.zzo("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        val packageManager = client.f.packageManager
                        bundle.putString(
                            "proxyPackageVersion",
                            packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // The first supported feature wins. With client.p and a non-empty list, 17 is used
                // whatever the other flags are.
                val apiVersion = if (client.p && paramsList.isNotEmpty()) 17 else if (client.n && hasPackageName) 15 else if (client.l) 9 else 6
                client.V0(h3.s_2(client, apiVersion, productId, productType, billingFlowParams, bundle), 5000L, null, client.d)
            } else {
                client.V0(t_2(client, productId, productType), 5000L, null, client.d)
            }
            try {
                // Future.get blocks this coroutine's thread for up to 5000 ms. A timeout or
                // cancellation maps to c0_2.k, and any other exception maps to c0_2.j.
                val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val responseCode = zzb.zzb(buyIntentBundle, "BillingClient")
                val debugMessage = zzb.zzk(buyIntentBundle, "BillingClient")
                if (responseCode != 0) {
                    zzb.zzo("BillingClient", "Unable to buy item, Error response code: $responseCode")
                    val result = h3.h_2()
                    result.responseCode = responseCode
                    result.debugMessage = debugMessage
                    client.T0(result)
                    return@launch result
                }
                val intent = Intent(activity, ProxyBillingActivity::class.java)
                // This line is reached only when the response code is 0.
                intent.putExtra("BUY_INTENT", buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(intent)
            } catch (e: TimeoutException) {
                zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                return@launch c0_2.k.also { client.T0(it) }
            } catch (e: CancellationException) {
                zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                return@launch c0_2.k.also { client.T0(it) }
            } catch (e: Exception) {
                zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                return@launch c0_2.j.also { client.T0(it) }
            }
            c0_2.i
        }
        return billingResult.responseCode == 0
    }

    /**
     * The subscription list is fetched only while it is empty. If the server returns null, nothing
     * is queried.
     */
    suspend fun queryProductDetails() {
        if (subscriptions.isEmpty()) {
            serverApi.getSubscriptionList()?.let {
                subscriptions.addAll(it.filter { info -> !info.googleProductId.isNullOrBlank() })
            } ?: return
        }

        val productList: MutableList<h3.p_2.b_2> = arrayListOf()
        subscriptions.forEach { subscriptionInfo ->
            val productBuilder = h3.p_2.b_2.a_2()
            productBuilder.a = subscriptionInfo.googleProductId!!
            productBuilder.b = "subs"
            productList.add(h3.p_2.b_2(productBuilder))
        }
        // This throws when every server entry had a blank googleProductId, because then no product
        // is built.
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        var hasInApp = false
        var hasSub = false
        for (product in productList) {
            hasInApp = hasInApp or (product.b == "inapp")
            hasSub = hasSub or (product.b == "subs")
        }
        if (hasInApp && hasSub) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        val paramsBuilder = h3.p_2.a_2()
        paramsBuilder.a = zzu.zzk(productList)

        val client = billingClient
        val queryProductDetailsParams = h3.p_2(paramsBuilder)
        // Every outcome, including not ready and unsupported, goes through j with an empty list. j
        // keeps the existing map for these codes.
        if (!client.Q0()) {
            j(c0_2.j, ArrayList())
        } else if (!client.p) {
            zzb.zzo("BillingClient", "Querying product details is not supported.")
            j(c0_2.o, ArrayList())
        } else if (client.V0(
                i0_2(client, queryProductDetailsParams, this),
                30000L,
                j0_2(this),
                client.S0()
            ) == null
        ) {
            j(client.U0(), ArrayList())
        }
    }
}
