// Stands in for Google Play Billing's helper (com.google.android.gms.internal.play_billing): logging, reading a service
// answer, and the purchase extras.
package com.google.android.gms.internal.play_billing

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.BillingFlowParams

/**
 * Reads the response code as Bundle.getInt does, so a RESPONSE_CODE of a type other than int gives
 * 0 here, where the Play helper answers 6; a missing code gives 0 in both.
 */
object BillingHelper {
    @JvmStatic
    fun logVerbose(tag: String, message: String) {
        Log.v(tag, message)
    }

    @JvmStatic
    fun logWarn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun logWarn(tag: String, message: String, throwable: Throwable) {
        Log.w(tag, message, throwable)
    }

    /** The response code in a service answer. */
    fun getResponseCodeFromBundle(bundle: Bundle?, tag: String): Int {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!")
            return 6
        }
        return bundle.getInt("RESPONSE_CODE", 0)
    }

    /** The debug message in a service answer. */
    fun getDebugMessageFromBundle(bundle: Bundle?, tag: String): String = bundle?.getString("DEBUG_MESSAGE") ?: ""

    /** The extras sent with a purchase. */
    fun constructExtraParamsForLaunchBillingFlow(params: BillingFlowParams, apiNine: Boolean, pendingPurchases: Boolean, alternativeBilling: Boolean, version: String) = Bundle().apply {
        putString("playBillingLibraryVersion", version)
        if (params.subscriptionUpdateParams.replacementMode != 0) putInt("prorationMode", params.subscriptionUpdateParams.replacementMode)
        if (!TextUtils.isEmpty(params.obfuscatedAccountId)) putString("accountId", params.obfuscatedAccountId)
        if (!TextUtils.isEmpty(params.obfuscatedProfileId)) putString("obfuscatedProfileId", params.obfuscatedProfileId)
        if (params.isOfferPersonalized) putBoolean("isOfferPersonalizedByDeveloper", true)
        if (apiNine && pendingPurchases) putBoolean("enablePendingPurchases", true)
        if (alternativeBilling) putBoolean("enableAlternativeBilling", true)
    }
}
