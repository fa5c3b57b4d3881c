package app.billing.coroutines

import android.text.TextUtils
import com.android.billingclient.api.BillingResult
import com.telmevik.middleware.billing.BillingClientLifecycle
import com.google.android.gms.internal.play_billing.zzb
import h3.a_2
import h3.c0_2
import h3.e_2
import h3.k0_2
import h3.x_2
import kotlinx.coroutines.CompletableDeferred

internal class PurchaseBillingResultContinuation(

    private val params: a_2
) {

    /**
     * Every branch hands a result to listener, which wraps consumeDeferred; await below returns
     * only once that deferred completes.
     */
    public suspend fun invokeSuspend(): BillingResult {

        val billingClient = BillingClientLifecycle.billingClient
        val consumeDeferred = CompletableDeferred<BillingResult>()
        val listener = e_2(consumeDeferred)
        // Checks run in order, so only the first failing condition is reported.
        if (!billingClient.Q0()) {
            listener.a(c0_2.j)
        } else if (TextUtils.isEmpty(params.a)) {
            zzb.zzo("BillingClient", "Please provide a valid purchase token.")
            listener.a(c0_2.g)
        } else if (!billingClient.l) {
            listener.a(c0_2.b)
        } else {
            val future =
                billingClient.V0(
                    x_2(billingClient, params, listener, 1),
                    30000L,
                    k0_2(listener),
                    billingClient.S0()
                )
            // With a null future, the result of U0() goes to the listener here so await still gets
            // a value.
            if (future == null) {
                listener.a(billingClient.U0())
            }
        }
        val consumeResult = consumeDeferred.await()

        return consumeResult
    }
}
