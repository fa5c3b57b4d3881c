/*
 * Shows the premium upsell dialog and gives the layout a ClickEvent through which bindings reach
 * this fragment. Once the view is bound, it starts observePrices in the fragment's lifecycle
 * scope. Each resume asks BillingClientLifecycle to load products if none are loaded yet.
 * monthlyProduct and yearlyProduct are read by the purchaseMonthly and purchaseYearly extensions.
 * When onDismissCallback is set, it runs after the standard dismiss handling.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import app.databinding.DialogPremiumGuideBinding
import com.telmevik.middleware.billing.BillingClientLifecycle
import com.ixvinia.vpn.R
import kotlinx.coroutines.launch
import ui.binding.BindingFragment
import ui.statusbar.FragmentStatusBarDefault
import ui.statusbar.FragmentStatusBarStyle

class PremiumGuideDialog : BindingFragment<DialogPremiumGuideBinding>(R.layout.dialog_premium_guide) {

    companion object {
        fun newInstance(): PremiumGuideDialog {
            return PremiumGuideDialog().apply {
                // New instances carry an empty arguments Bundle.
                arguments = Bundle()
            }
        }
    }

    var onDismissCallback: (() -> Unit)? = null

    override fun onViewBound(view: View) {
        binding.viewModel = ClickEvent()

        lifecycleScope.launch {
            // observePrices runs as a suspend call in lifecycleScope, so it is cancelled when the
            // fragment's lifecycle ends.
            observePrices()
        }
    }

    override fun initStatusBarStyles() {
        addStatusBarStyle(FragmentStatusBarStyle())
        addStatusBarStyle(FragmentStatusBarDefault())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            BillingClientLifecycle.loadProductsIfEmpty()
        }
    }

    /**
     * These must be assigned before purchaseMonthly or purchaseYearly reads them; before that
     * they are null and no purchase launches.
     */
    var monthlyProduct: ProductDetails? = null
    var yearlyProduct: ProductDetails? = null
    var hadMontDiscounts = false
    var hadYearDiscounts = false

    inner class ClickEvent {
        fun dialog() = this@PremiumGuideDialog
    }

    override fun getThemeResId(): Int {
        return R.style.PremiumGuideDialogStyle
    }
}
