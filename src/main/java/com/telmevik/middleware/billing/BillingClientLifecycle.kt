/*
 * Connects to Google Play Billing, loads subscription product details, starts purchase screens and
 * confirms finished purchases with the app server before acknowledging them. onCreate builds the
 * client and starts the connection. A successful setup then queries product details and owned
 * subscriptions, while failed setups and disconnects retry with a growing delay. Product ids come
 * from the server's subscription list cached in subscriptions, and queried details are published
 * through the productDetails flow. launchBillingFlow first creates a server order and stores its
 * number under the product id in the "Pay" MMKV store; processPurchase reads that number back to
 * verify and acknowledge the purchase, so a purchase without a stored order is left alone.
 */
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
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.log.AppLog
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingResults
import com.android.billingclient.api.GetBuyIntentExtraParamsTask
import com.android.billingclient.api.GetBuyIntentTask
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsTask
import com.android.billingclient.api.QueryProductDetailsTimeout
import com.android.billingclient.api.QueryPurchasesTask
import com.android.billingclient.api.QueryPurchasesTimeout
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.acknowledgePurchase
import core.AppComponents
import com.telmevik.middleware.model.SubscriptionInfo
import com.google.android.gms.internal.play_billing.BillingHelper
import com.ixvinia.vpn.R
import com.tencent.mmkv.MMKV
import app.analytics.AnalyticsTracker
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
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A single shared instance serves as lifecycle observer and as every billing listener, so all
 * callbacks from the client land here and share the fields below. Any member that reads
 * billingClient must run after onCreate, because the property is lateinit and reading it earlier
 * throws UninitializedPropertyAccessException.
 */
object BillingClientLifecycle : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener,
    ProductDetailsResponseListener, PurchasesResponseListener {

    private lateinit var billingClient: BillingClientImpl
    private val scope = MainScope()
    /**
     * Delay before the next reconnect attempt. scheduleReconnect doubles it after each use up to
     * 900000 ms, and a successful setup resets it. Example: 1000, 2000, 4000 … 512000; the next
     * doubling gives 1024000, which is capped to 900000.
     */
    private var retryDelayMillis = 1000L
    /**
     * Bound to the main looper, so reconnect attempts posted by scheduleReconnect run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val serverApi = AppVpnRepository
    /**
     * Server subscription plans whose googleProductId is not blank. queryProductDetails fills the
     * list only while it is empty, and createOrder uses it to map a Play product id to a server
     * plan id.
     */
    private val subscriptions: MutableList<SubscriptionInfo> = arrayListOf()
    /**
     * Keyed by productId. Only a response with code 0 replaces the map, and an empty successful
     * response replaces it with an empty map.
     */
    private val _productDetails = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    val productDetails: StateFlow<Map<String, ProductDetails>> = _productDetails.asStateFlow()


    /**
     * A new client is built each time this runs. A connection is started only when isReady reports
     * false.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Passing this object makes it the PurchasesUpdatedListener, so purchase results arrive at
        // onPurchasesUpdated.
        billingClient = BillingClientImpl(true, AppComponents.application, this)
        // 检查是否可以立即连接并进行连接
        if (!billingClient.isReady()) {
            // The outcome arrives asynchronously at onBillingSetupFinished, or later at
            // onBillingServiceDisconnected.
            billingClient.startConnection(this)
        }
    }

    /**
     * Receives the owned-subscription query result, either from QueryPurchasesTask or directly
     * with a fixed error result. Any non-zero code is only logged. Each purchase gets its own
     * coroutine on the main scope, so several purchases are processed interleaved rather than one
     * after another.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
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

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val code = billingResult.responseCode
        val message = billingResult.debugMessage
        AppLog.debug("onBillingSetupFinished:responseCode = $code,debugMessage = $message")
        if (code == 0) {
            // 如果成功连接到 Google Play，相应地重置重试延迟
            retryDelayMillis = 1000L
            // Product details are loaded first, and this may suspend while the server list is
            // fetched. Owned subscriptions are queried afterwards, so a restored purchase is
            // processed after the product map has been requested.
            scope.launch {
                queryProductDetails()
                // The connection may have dropped while queryProductDetails was suspended.
                // startConnection only begins connecting, so the check below can still find the
                // client not ready.
                if (!billingClient.isReady()) {
                    billingClient.startConnection(this@BillingClientLifecycle)
                }
                if (!billingClient.isReady()) {
                    // The error result goes through the normal callback, which ignores non-zero
                    // codes, so this coroutine ends without processing any purchase.
                    onQueryPurchasesResponse(BillingResults.SERVICE_DISCONNECTED, emptyList())
                    return@launch
                }
                if (TextUtils.isEmpty(BillingClient.ProductType.SUBS)) {
                    BillingHelper.logWarn("BillingClient", "Please provide a valid product type.")
                    onQueryPurchasesResponse(BillingResults.INVALID_PRODUCT_TYPE, emptyList())
                    return@launch
                }

                // When executeAsync returns null, getConnectionStateResult() goes to
                // onQueryPurchasesResponse with an empty list, which then does nothing, so no
                // purchase is processed.
                if (billingClient.executeAsync(
                        QueryPurchasesTask(
                            billingClient,
                            BillingClient.ProductType.SUBS,
                            this@BillingClientLifecycle,
                        ),
                        30000L,
                        QueryPurchasesTimeout(this@BillingClientLifecycle),
                        billingClient.getCallbackHandler()
                    ) == null
                ) {
                    onQueryPurchasesResponse(billingClient.getConnectionStateResult(), emptyList())
                }
            }
        } else {
            // 安排重连
            scheduleReconnect()
        }
    }

    /**
     * Handles results of launched purchase screens, and also the early-exit results that
     * launchBillingFlow passes to notifyPurchasesUpdated. Code 0 with a list sends each purchase
     * to processPurchase. Code 1 logs a cancel event and shows a toast. Every other case logs
     * purchase_failed with its code and message; for example, code 0 with a null list lands there
     * with code 0.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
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
            // The failure event carries the analytics uuid, the current time in milliseconds, the
            // billing code and the debug message, the same fields processPurchase sends.
            bundle.putString("uuid", AnalyticsTracker.uuid)
            bundle.putLong("time", System.currentTimeMillis())
            bundle.putInt("code", code)
            bundle.putString("message", message)
            AnalyticsTracker.firebaseAnalytics.logEvent("purchase_failed", bundle)
        }
    }

    /**
     * Called both with real query results and with synthetic error results from
     * queryProductDetails. Collectors of productDetails see a change only on code 0.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, queryProductDetailsResult: List<ProductDetails>) {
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
     * Teardown runs only when isReady is true. The finally block sets clientState to 3 even if a
     * step above throws.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // 结束 BillingClient 的连接
        if (billingClient.isReady()) {
            try {
                // Stops delivery of purchase updates before the service connection is torn down.
                billingClient.purchasesUpdates.unregister()
                if (billingClient.serviceConnection != null) {
                    val connection = billingClient.serviceConnection!!
                    // listener and ended are cleared under connection.lock before the service is unbound.
                    synchronized(connection.lock) {
                        connection.listener = null
                        connection.ended = true
                    }
                }
                // Unbinding happens only when both a connection and a bound service exist. The
                // service reference is cleared on the next line either way.
                if (billingClient.serviceConnection != null && billingClient.service != null) {
                    BillingHelper.logVerbose("BillingClient", "Unbinding from service.")
                    billingClient.applicationContext.unbindService(billingClient.serviceConnection!!)
                    billingClient.serviceConnection = null
                }
                billingClient.service = null
                if (billingClient.executorService != null) {
                    // shutdownNow interrupts running tasks and drops queued ones, so pending
                    // queries started with executeAsync do not complete through it.
                    billingClient.executorService!!.shutdownNow()
                    billingClient.executorService = null
                }
            } catch (e: Exception) {
                BillingHelper.logWarn(
                    "BillingClient",
                    "There was an exception while ending connection!",
                    e
                )
            } finally {
                billingClient.clientState = 3
            }
        }

    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onBillingServiceDisconnected() {
        // Every disconnect schedules one more delayed startConnection, and that also doubles the
        // delay for the next one.
        scheduleReconnect()
    }

    private fun scheduleReconnect() {
        // The delay used is the value before doubling. For example, the first failure waits 1000
        // ms and sets the next wait to 2000 ms.
        handler.postDelayed(object : Runnable {
            override fun run() {
                billingClient.startConnection(this@BillingClientLifecycle)
            }
        }, retryDelayMillis)

        // 指数退避: 在连接失败后以指数方式增加重试延迟
        retryDelayMillis = kotlin.math.min(retryDelayMillis * 2, 900000L)
    }

    /**
     * Steps run in a fixed order: state check, stored order lookup, already-acknowledged check,
     * server verification, then acknowledgement. Any failed step returns early, and only the
     * acknowledgement result decides whether the success toast and event appear. A purchase that
     * stops before acknowledgement is not acknowledged here.
     */
    private suspend fun processPurchase(purchase: Purchase) {
        // Only purchased (not pending) purchases are handled
        if (purchase.parsedJson.optInt("purchaseState", 1) != 4) {
            // 处理购买确认等操作
            val orderNo = MMKV.mmkvWithID("Pay").decodeLong(purchase.products[0], -1L)
            if (orderNo == -1L) {
                return
            }
            // A missing acknowledged field counts as acknowledged, so such a purchase is skipped
            // as well.
            if (purchase.parsedJson.optBoolean("acknowledged", true)) {
                return
            }
            // The server check gets the stored order number, the product id and the purchase
            // token. A false result logs purchase_failed with code -1 and stops before
            // acknowledgement.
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
            val acknowledgePurchaseParams = AcknowledgePurchaseParams()
            acknowledgePurchaseParams.purchaseToken = purchaseToken
            // The acknowledge call runs on the IO dispatcher, and execution returns to the main
            // scope for the toast and events.
            val ackPurchaseResult = withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(acknowledgePurchaseParams)
            }
            if (ackPurchaseResult.responseCode == 0) {
                ToastUtils.show(AppComponents.application
                    .getString(R.string.toast_purchase_successfully), 0, null)
                AnalyticsTracker.logEvent("purchase_success", null)
                // Posted on the default EventBus only after a successful acknowledgement.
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

    /**
     * Queries again whenever the map is empty, including after a successful response that returned
     * no products.
     */
    suspend fun loadProductsIfEmpty() {
        if (_productDetails.value.isEmpty()) {
            queryProductDetails()
        }
    }
    /**
     * Returns false when no plans are cached or none matches the product id. findLast picks the
     * last matching plan when several share an id. On success the server order number is written
     * under the product id, replacing any earlier number for that product, and processPurchase
     * reads it later.
     */
    suspend fun createOrder(productDetails: ProductDetails): Boolean {
        if (subscriptions.isEmpty()) {
            return false
        }
        val subscriptionInfo = subscriptions.findLast {
            it.googleProductId == productDetails.productId
        } ?: return false
        val orderInfo = serverApi.createOrder(subscriptionInfo.id) ?: return false
        MMKV.mmkvWithID("Pay").encode(productDetails.productId, orderInfo.orderNo)
        return true
    }

    /**
     * Returns true only when the purchase screen was started. The purchase result arrives later
     * through onPurchasesUpdated.
     */
    suspend fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails?
    ): Boolean {
        if (productDetails == null) {
            return false
        }
        // The server order is created and stored before the offer and login checks, so an order
        // can be recorded even when this method later returns false.
        if (createOrder(productDetails).not()) {
            return false
        }
        val offerDetailsList = productDetails.subscriptionOfferDetails
        if (offerDetailsList == null || offerDetailsList.isEmpty()) {
            return false
        }
        // A logged-in session is required, because its loginId becomes the account id sent with
        // the purchase.
        if (SessionStore.loginInfo == null) {
            return false
        }
        // Pick the offer with the most pricing phases
        var targetOfferDetails = offerDetailsList[0]
        for (offerDetails in offerDetailsList) {
            // The strict comparison keeps the earliest offer on ties. Example: phase counts [1, 2,
            // 2] select the offer at index 1.
            if (targetOfferDetails.pricingPhases.pricingPhaseList.size < offerDetails.pricingPhases.pricingPhaseList.size) {
                targetOfferDetails = offerDetails
            }
        }
        val offerToken = targetOfferDetails.offerToken
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.Builder()
        productDetailsParamsBuilder.productDetails = productDetails
        // The chosen subscription offer token is assigned afterwards, so it replaces any one-time
        // offer token set here.
        if (productDetails.oneTimePurchaseOfferDetails != null) {
            productDetailsParamsBuilder.offerToken = productDetails.oneTimePurchaseOfferDetails.offerToken
        }
        productDetailsParamsBuilder.offerToken = offerToken
        Objects.requireNonNull(productDetailsParamsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.")
        Objects.requireNonNull(productDetailsParamsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams.")
        // The list always holds exactly one entry here, so the type and package-name loops below
        // compare that entry only with itself.
        val productDetailsParamsList = ArrayList(listOf(BillingFlowParams.ProductDetailsParams(productDetailsParamsBuilder)))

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
            if (index != 0 && params.productDetails.productType != firstParams.productDetails.productType && params.productDetails.productType != "play_pass_subs") {
                throw IllegalArgumentException("All products should have same ProductType.")
            }
        }
        val packageName = firstParams.productDetails.packageName
        for (params in productDetailsParamsList) {
            if (firstParams.productDetails.productType != "play_pass_subs" && params.productDetails.productType != "play_pass_subs" && packageName != params.productDetails.packageName) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val billingFlowParams = BillingFlowParams()
        billingFlowParams.productsHavePackageName = hasProducts && productDetailsParamsList[0].productDetails.packageName.isNotEmpty()
        billingFlowParams.obfuscatedAccountId = loginId
        billingFlowParams.obfuscatedProfileId = null
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        // No old purchase token is given, so the request describes a new subscription rather than
        // a replacement.
        val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams()
        subscriptionUpdateParams.oldPurchaseToken = null
        subscriptionUpdateParams.replacementMode = 0
        billingFlowParams.subscriptionUpdateParams = subscriptionUpdateParams
        billingFlowParams.skuDetailsList = ArrayList()
        billingFlowParams.isOfferPersonalized = false
        billingFlowParams.productDetailsParamsList = productDetailsParamsList.toList()

        val client = billingClient
        // Every early exit passes its result to notifyPurchasesUpdated before returning it. Only
        // BillingResults.OK, reached after the activity starts, counts as success below.
        val billingResult: BillingResult = run launch@{
            if (!client.isReady()) {
                return@launch BillingResults.SERVICE_DISCONNECTED.also { client.notifyPurchasesUpdated(it) }
            }
            // billingFlowParams.skuDetailsList was set to an empty list above, so this copy is
            // empty, skuDetails is null, and the flow takes the ProductDetails branch below.
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.addAll(billingFlowParams.skuDetailsList)
            val paramsList = billingFlowParams.productDetailsParamsList
            val skuDetails = skuDetailsList.firstOrNull()
            val firstProductParams = paramsList.first()
            if (skuDetails != null) {
                throw NullPointerException()
            }
            val productId = firstProductParams.productDetails.productId
            val productType = firstProductParams.productDetails.productType
            // Subscription products need client.subscriptionsSupported, so the flow stops with
            // SUBSCRIPTIONS_NOT_SUPPORTED without it.
            if (productType == BillingClient.ProductType.SUBS && !client.subscriptionsSupported) {
                BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.")
                return@launch BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED.also { client.notifyPurchasesUpdated(it) }
            }
            // Any of these fields being set needs extra-params support. For example, a non-null
            // loginId alone is enough to return EXTRA_PARAMS_NOT_SUPPORTED on a client without it.
            if ((billingFlowParams.obfuscatedAccountId != null || billingFlowParams.obfuscatedProfileId != null || billingFlowParams.subscriptionUpdateParams.replacementMode != 0 || billingFlowParams.productsHavePackageName || billingFlowParams.isOfferPersonalized) && !client.extraParamsSupported) {
                BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.")
                return@launch BillingResults.EXTRA_PARAMS_NOT_SUPPORTED.also { client.notifyPurchasesUpdated(it) }
            }
            if (skuDetailsList.size > 1 && !client.multiItemSupported) {
                BillingHelper.logWarn("BillingClient", "Current client doesn't support multi-item purchases.")
                return@launch BillingResults.MULTI_ITEM_NOT_SUPPORTED.also { client.notifyPurchasesUpdated(it) }
            }
            // paramsList is never empty here, so the client must support ProductDetails purchases.
            if (!(paramsList.isEmpty() || client.productDetailsSupported)) {
                BillingHelper.logWarn("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                return@launch BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED.also { client.notifyPurchasesUpdated(it) }
            }
            // Without client.extraParamsSupported, no extras bundle is built and GetBuyIntentTask
            // gets only the product id and type.
            val future = if (client.extraParamsSupported) {
                val bundle = BillingHelper.constructExtraParamsForLaunchBillingFlow(billingFlowParams, client.api9Supported, client.pendingPurchasesEnabled, client.alternativeBillingEnabled, client.libraryVersion)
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
                    // Capacity is size minus one because the first product is the main one. With
                    // the single entry built above, the loop adds only to skuDetailsTokens and
                    // offerIdTokens, and the additional lists stay empty and are not put in the
                    // bundle.
                    val additionalSkus = ArrayList<String>(paramsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(paramsList.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    for (index in 0 until paramsList.size) {
                        val params = paramsList[index]
                        val details = params.productDetails
                        // A product's serializedDocid is added only when it is non-empty, so
                        // skuDetailsTokens can be absent from the bundle.
                        if (details.serializedDocid.isNotEmpty()) {
                            skuDetailsTokens.add(details.serializedDocid)
                        }
                        offerIdTokens.add(params.offerToken)
                        if (index > 0) {
                            additionalSkus.add(paramsList[index].productDetails.productId)
                            additionalSkuTypes.add(paramsList[index].productDetails.productType)
                        }
                    }
                    // This branch always adds the offer token list, so without
                    // client.offerTokenSupported the check below returns OFFER_TOKEN_NOT_SUPPORTED.
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                    if (skuDetailsTokens.isNotEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (additionalSkus.isNotEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokenSupported) {
                    return@launch BillingResults.OFFER_TOKEN_NOT_SUPPORTED.also { client.notifyPurchasesUpdated(it) }
                }
                if (skuDetails != null) {
                    throw NullPointerException()
                }
                // The package name is added only when non-empty. hasPackageName feeds the API
                // version choice below.
                val hasPackageName = if (!TextUtils.isEmpty(firstProductParams.productDetails.packageName)) {
                    bundle.putString("skuPackageName", firstProductParams.productDetails.packageName)
                    true
                } else {
                    false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // A PROXY_PACKAGE extra on the launching activity's intent is copied into the
                // bundle with that package's version name, or "package not found" when it is not
                // installed.
                val intent = activity.intent
                if (intent == null) {
                    BillingHelper.logWarn("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        val packageManager = client.applicationContext.packageManager
                        bundle.putString(
                            "proxyPackageVersion",
                            packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // The first supported feature wins. With client.productDetailsSupported and a
                // non-empty list, 17 is used whatever the other flags are.
                val apiVersion = if (client.productDetailsSupported && paramsList.isNotEmpty()) 17 else if (client.packageNameSupported && hasPackageName) 15 else if (client.api9Supported) 9 else 6
                // Both branches run their task on the client's UI thread handler with a 5000 ms
                // limit and no timeout callback, and the result is read through the returned
                // future.
                client.executeAsync(GetBuyIntentExtraParamsTask(client, apiVersion, productId, productType, billingFlowParams, bundle), 5000L, null, client.uiThreadHandler)
            } else {
                client.executeAsync(GetBuyIntentTask(client, productId, productType), 5000L, null, client.uiThreadHandler)
            }
            try {
                // Future.get blocks this coroutine's thread for up to 5000 ms. A timeout or
                // cancellation maps to SERVICE_TIMEOUT, and any other exception to SERVICE_DISCONNECTED.
                val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val responseCode = BillingHelper.getResponseCodeFromBundle(buyIntentBundle, "BillingClient")
                val debugMessage = BillingHelper.getDebugMessageFromBundle(buyIntentBundle, "BillingClient")
                if (responseCode != 0) {
                    BillingHelper.logWarn("BillingClient", "Unable to buy item, Error response code: $responseCode")
                    val result = BillingResult()
                    result.responseCode = responseCode
                    result.debugMessage = debugMessage
                    client.notifyPurchasesUpdated(result)
                    return@launch result
                }
                // The PendingIntent from the buy-intent bundle is handed to ProxyBillingActivity,
                // started from the caller's activity. The purchase itself is reported later to
                // onPurchasesUpdated.
                val intent = Intent(activity, ProxyBillingActivity::class.java)
                intent.putExtra("BUY_INTENT", buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(intent)
            } catch (e: TimeoutException) {
                BillingHelper.logWarn("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                return@launch BillingResults.SERVICE_TIMEOUT.also { client.notifyPurchasesUpdated(it) }
            } catch (e: CancellationException) {
                BillingHelper.logWarn("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                return@launch BillingResults.SERVICE_TIMEOUT.also { client.notifyPurchasesUpdated(it) }
            } catch (e: Exception) {
                BillingHelper.logWarn("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                return@launch BillingResults.SERVICE_DISCONNECTED.also { client.notifyPurchasesUpdated(it) }
            }
            BillingResults.OK
        }
        // Any result other than code 0 returns false, and that result has already been passed to
        // notifyPurchasesUpdated.
        return billingResult.responseCode == 0
    }

    /**
     * The server list is fetched only while the cache is empty. A null response returns without
     * querying Play. A list in which every googleProductId is blank leaves the cache empty, so
     * productList is empty and the method throws IllegalArgumentException.
     */
    suspend fun queryProductDetails() {
        if (subscriptions.isEmpty()) {
            serverApi.getSubscriptionList()?.let {
                subscriptions.addAll(it.filter { info -> !info.googleProductId.isNullOrBlank() })
            } ?: return
        }

        val productList: MutableList<QueryProductDetailsParams.Product> = arrayListOf()
        subscriptions.forEach { subscriptionInfo ->
            val productBuilder = QueryProductDetailsParams.Product.Builder()
            // The cache holds only entries with a non-blank googleProductId, so the non-null
            // assertion holds.
            productBuilder.productId = subscriptionInfo.googleProductId!!
            productBuilder.productType = BillingClient.ProductType.SUBS
            productList.add(QueryProductDetailsParams.Product(productBuilder))
        }
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // Every product is built with type SUBS, so hasInApp stays false and the mixed-type check
        // passes.
        var hasInApp = false
        var hasSub = false
        for (product in productList) {
            hasInApp = hasInApp or (product.productType == BillingClient.ProductType.INAPP)
            hasSub = hasSub or (product.productType == BillingClient.ProductType.SUBS)
        }
        if (hasInApp && hasSub) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        val paramsBuilder = QueryProductDetailsParams.Builder()
        paramsBuilder.productList = productList.toList()

        val client = billingClient
        val queryProductDetailsParams = QueryProductDetailsParams(paramsBuilder)
        // Every outcome, including not ready and unsupported, goes through onProductDetailsResponse
        // with an empty list, which keeps the existing map for these codes.
        if (!client.isReady()) {
            onProductDetailsResponse(BillingResults.SERVICE_DISCONNECTED, ArrayList())
        } else if (!client.productDetailsSupported) {
            BillingHelper.logWarn("BillingClient", "Querying product details is not supported.")
            onProductDetailsResponse(BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED, ArrayList())
        } else if (client.executeAsync(
                QueryProductDetailsTask(client, queryProductDetailsParams, this),
                30000L,
                QueryProductDetailsTimeout(this),
                client.getCallbackHandler()
            ) == null
        ) {
            onProductDetailsResponse(client.getConnectionStateResult(), ArrayList())
        }
    }
}
