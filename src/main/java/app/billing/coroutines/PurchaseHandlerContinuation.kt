@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.coroutines

import com.android.billingclient.api.Purchase
import com.telmevik.middleware.billing.BillingClientLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes the purchase handling of BillingClientLifecycle; the sign bit of stateFlags marks a resumed call.
internal class PurchaseHandlerContinuation(
    val lifecycle: BillingClientLifecycle,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var purchase: Purchase? = null
    var resultData : Any? = null
    var stateFlags =0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The awaited outcome is stored here before processPurchase is re-entered with this
        // continuation.
        this.resultData = result
        // OR keeps any lower flag bits intact while setting the sign bit.
        this.stateFlags = stateFlags or Int.MIN_VALUE
        return BillingClientLifecycle.processPurchase(this.lifecycle, null, this)
    }
}
