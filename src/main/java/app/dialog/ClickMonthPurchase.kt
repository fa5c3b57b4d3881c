/*
 * Starts the billing flow for the dialog's monthly product from its host activity, and logs when
 * the launch reports failure.
 */
@file:JvmName("ClickMonthPurchase")

package app.dialog

import app.log.AppLog
import com.telmevik.middleware.billing.BillingClientLifecycle

internal suspend fun PremiumGuideDialog.purchaseMonthly() {
    val result =
        BillingClientLifecycle.launchBillingFlow(requireActivity(), monthlyProduct)
    if (!result) {
        AppLog.log("call google pay failed")
    }
}
