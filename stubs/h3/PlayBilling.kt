// Stands in for Play Billing internals (R8-renamed into package h3): the public classes under the names the app's
// inlined library code uses, the listener interfaces with their renamed methods, and the tasks the client runs.
package h3

import android.os.Bundle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzu
import java.util.concurrent.Callable

typealias h_2 = BillingResult
typealias k_2 = ProductDetails
typealias a_2 = AcknowledgePurchaseParams

/** PurchasesUpdatedListener. */
interface f_2 {
    fun h(billingResult: BillingResult, purchases: List<Purchase>?)
}

/** BillingClientStateListener. */
interface o_2 {
    fun f(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

/** ProductDetailsResponseListener. */
interface n_2 {
    fun j(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

/** PurchasesResponseListener. */
interface l_2 {
    fun d(billingResult: BillingResult, purchases: List<Purchase>)
}

/** A merged task of the client; case 0, the only one the app runs, queries the purchases of a product type. */
class x_2(private val client: d_2, private val type: Any, private val listener: Any, private val case: Int) : Callable<Unit> {
    override fun call() {
        check(case == 0)
        client.queryPurchases(type as String, listener as l_2)
    }
}

/** Queries product details. */
class i0_2(private val client: d_2, private val params: p_2, private val listener: n_2) : Callable<Unit> {
    override fun call() = client.queryProductDetails(params, listener)
}

/** Runs when a product details query times out. */
class j0_2(private val listener: n_2) : Runnable {
    override fun run() = listener.j(c0_2.k, zzu.zzl())
}

/** Runs when a purchases query times out. */
class u_2(private val listener: l_2) : Runnable {
    override fun run() = listener.d(c0_2.k, zzu.zzl())
}

/** Gets the buy intent of a product, sending the extras (API 9 and later). */
class s_2(
    private val client: d_2,
    apiVersion: Int,
    private val productId: String,
    private val productType: String,
    params: g_2,
    extras: Bundle
) : Callable<Bundle> {
    override fun call(): Bundle = client.buyIntent(productId, productType)
}

/** Gets the buy intent of a product without extras. */
class t_2(private val client: d_2, private val productId: String, private val productType: String) : Callable<Bundle> {
    override fun call(): Bundle = client.buyIntent(productId, productType)
}
