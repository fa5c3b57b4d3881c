// Stands in for Google Play Billing (com.android.billingclient.api): the listener interfaces, and the tasks the client
// runs.
package com.android.billingclient.api

import android.os.Bundle
import java.util.concurrent.Callable

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

/** Queries the purchases of a product type. */
class QueryPurchasesTask(
    private val client: BillingClientImpl,
    private val productType: String,
    private val listener: PurchasesResponseListener
) : Callable<Unit> {
    override fun call() = client.queryPurchases(productType, listener)
}

/** Queries product details. */
class QueryProductDetailsTask(
    private val client: BillingClientImpl,
    private val params: QueryProductDetailsParams,
    private val listener: ProductDetailsResponseListener
) : Callable<Unit> {
    override fun call() = client.queryProductDetails(params, listener)
}

/** Runs when a product details query times out. */
class QueryProductDetailsTimeout(private val listener: ProductDetailsResponseListener) : Runnable {
    override fun run() = listener.onProductDetailsResponse(BillingResults.SERVICE_TIMEOUT, emptyList())
}

/** Runs when a purchases query times out. */
class QueryPurchasesTimeout(private val listener: PurchasesResponseListener) : Runnable {
    override fun run() = listener.onQueryPurchasesResponse(BillingResults.SERVICE_TIMEOUT, emptyList())
}

/** Gets the buy intent of a product, sending the extras (API 9 and later). */
class GetBuyIntentExtraParamsTask(
    private val client: BillingClientImpl,
    apiVersion: Int,
    private val productId: String,
    private val productType: String,
    params: BillingFlowParams,
    extras: Bundle
) : Callable<Bundle> {
    override fun call(): Bundle = client.buyIntent(productId, productType)
}

/** Gets the buy intent of a product without extras. */
class GetBuyIntentTask(
    private val client: BillingClientImpl,
    private val productId: String,
    private val productType: String
) : Callable<Bundle> {
    override fun call(): Bundle = client.buyIntent(productId, productType)
}
