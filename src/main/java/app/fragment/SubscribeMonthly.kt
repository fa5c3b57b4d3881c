/*
 * Starts the billing flow for monthlySku from the hosting activity and logs when launchBillingFlow
 * returns false.
 */
package app.fragment

import app.log.AppLog
import com.telmevik.middleware.billing.BillingClientLifecycle

internal suspend fun SubscribeFragment.subscribeMonthly() {
    val result = BillingClientLifecycle.launchBillingFlow(
        requireActivity(),
        monthlySku
    )
    if (!result) {
        AppLog.log("调用月订阅失败")
    }
}
