/*
 * Starts the billing flow for the dialog's yearly product from its host activity, and logs when
 * the launch reports failure.
 */
@file:JvmName("ClickYearPurchase")

package app.dialog

import app.log.AppLog
import com.telmevik.middleware.billing.BillingClientLifecycle

internal suspend fun PremiumGuideDialog.purchaseYearly() {
    val result =
        BillingClientLifecycle.launchBillingFlow(requireActivity(), yearlyProduct)
    if (!result) {
        AppLog.log("call google pay failed")
    }
}
