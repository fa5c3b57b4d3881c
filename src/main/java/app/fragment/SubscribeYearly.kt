/*
 * Starts the billing flow for yearlySku from the hosting activity and logs when launchBillingFlow
 * returns false.
 */
package app.fragment

import app.log.AppLog
import com.telmevik.middleware.billing.BillingClientLifecycle

internal suspend fun SubscribeFragment.subscribeYearly() {
    val result = BillingClientLifecycle.launchBillingFlow(
        requireActivity(),
        yearlySku
    )
    if (!result) {
        AppLog.log("调用年订阅失败")
    }
}
