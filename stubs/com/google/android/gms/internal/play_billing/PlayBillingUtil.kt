// Stands in for Play Billing internals (com.google.android.gms.internal.play_billing): logging, null checks, the
// immutable-list and first-element helpers, and the purchase extras, under the names the app's inlined library code calls.
package com.google.android.gms.internal.play_billing

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.BillingFlowParams
import java.util.Collections

object zzb {
    @JvmStatic
    fun zzn(tag: String, message: String) {
        Log.v(tag, message)
    }

    @JvmStatic
    fun zzo(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun zzp(tag: String, message: String, throwable: Throwable) {
        Log.w(tag, message, throwable)
    }

    /** The response code in a service answer. */
    fun zzb(bundle: Bundle?, tag: String): Int {
        if (bundle == null) {
            zzo(tag, "Unexpected null bundle received!")
            return 6
        }
        return bundle.getInt("RESPONSE_CODE", 0)
    }

    /** The debug message in a service answer. */
    fun zzk(bundle: Bundle?, tag: String): String = bundle?.getString("DEBUG_MESSAGE") ?: ""

    /** The extras sent with a purchase. */
    fun zzf(params: BillingFlowParams, apiNine: Boolean, pendingPurchases: Boolean, alternativeBilling: Boolean, version: String) = Bundle().apply {
        putString("playBillingLibraryVersion", version)
        if (params.subscriptionUpdateParams.replacementMode != 0) putInt("prorationMode", params.subscriptionUpdateParams.replacementMode)
        if (!TextUtils.isEmpty(params.obfuscatedAccountId)) putString("accountId", params.obfuscatedAccountId)
        if (!TextUtils.isEmpty(params.obfuscatedProfileId)) putString("obfuscatedProfileId", params.obfuscatedProfileId)
        if (params.isOfferPersonalized) putBoolean("isOfferPersonalizedByDeveloper", true)
        if (apiNine && pendingPurchases) putBoolean("enablePendingPurchases", true)
        if (alternativeBilling) putBoolean("enableAlternativeBilling", true)
    }
}

object zzm {
    fun <T> zzc(reference: T?, message: String): T = reference ?: throw NullPointerException(message)
}

object zzu {
    fun <E> zzl(): List<E> = emptyList()
    fun <E> zzk(elements: Collection<E>): List<E> = Collections.unmodifiableList(ArrayList(elements))
}

object zzz {
    fun zza(iterable: Iterable<*>, defaultValue: Any?): Any? {
        val iterator = iterable.iterator()
        return if (iterator.hasNext()) iterator.next() else defaultValue
    }
}
