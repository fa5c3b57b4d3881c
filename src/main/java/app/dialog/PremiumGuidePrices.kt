/*
 * Collects billing product details while the dialog's view is at least started, and writes monthly
 * and yearly price text into the binding. It also stores each product and its intro-offer flag on
 * the dialog.
 */
package app.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ext.firstPhasePrice
import app.ext.hasIntroPhase
import app.ext.regularPrice
import com.telmevik.middleware.billing.BillingClientLifecycle
import com.ixvinia.vpn.R
import kotlinx.coroutines.launch

// 订阅页面，订阅月和订阅年价格
suspend fun PremiumGuideDialog.observePrices() {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops when the view drops below STARTED and restarts when it returns, so each
        // new emission re-renders both prices.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            BillingClientLifecycle.productDetails.collect {
                // Products are looked up by the keys "1" and "2"; a missing key leaves that price
                // text unchanged.
                val monthlyProduct = it["1"]
                hadMontDiscounts = monthlyProduct?.hasIntroPhase() ?: false
                monthlyProduct?.let {
                    val monthPrice = it.firstPhasePrice()
                    // With an intro phase, the text shows the regular price beside the first-phase
                    // price; otherwise it shows only the first-phase price.
                    val monthText = if (hadMontDiscounts) getString(R.string.premium_guide_price_month, it.regularPrice(), monthPrice) else getString(R.string.subscribe_month, monthPrice)
                    binding!!.setMonthPrice(monthText)
                }
                // Assigned even when null, so a product that disappears clears the previously
                // stored one.
                this@observePrices.monthlyProduct = monthlyProduct
                val yearlyProduct = it["2"]
                hadYearDiscounts = yearlyProduct?.hasIntroPhase() ?: false
                yearlyProduct?.let {
                    val yearPrice = it.firstPhasePrice()
                    val yearText = if (hadYearDiscounts) getString(R.string.premium_guide_price_year, it.regularPrice(), yearPrice) else getString(R.string.subscribe_year, yearPrice)
                    binding!!.setYearPrice(yearText)
                }
                this@observePrices.yearlyProduct = yearlyProduct
            }
        }
    }
}
