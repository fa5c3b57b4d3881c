package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import app.billing.BillingProduct
import app.databinding.PaySheetBinding
import com.telmevik.middleware.billing.BillingClientLifecycle
import com.ixvinia.vpn.R
import kotlinx.coroutines.launch
import ui.binding.BindingFragment
import ui.statusbar.FragmentStatusBarDefault
import ui.statusbar.FragmentStatusBarStyle

class PremiumGuideDialog : BindingFragment<PaySheetBinding>(R.layout.dialog_premium_guide) {

    companion object {
        fun newInstance(): PremiumGuideDialog {
            return PremiumGuideDialog().apply {
                // An empty bundle keeps arguments non-null for this fragment.
                arguments = Bundle()
            }
        }
    }

    var onDismissCallback: (() -> Unit)? = null

    override fun onViewBound(view: View) {
        binding.viewModel = ClickEvent()

        // Runs in the fragment lifecycle scope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            initPremiumGuide()
        }
    }

    override fun initStatusBarStyles() {
        addStatusBarStyle(FragmentStatusBarStyle())
        addStatusBarStyle(FragmentStatusBarDefault())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Invoked after the base dismissal, on every dismiss.
        onDismissCallback?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, so products load whenever the list is still empty.
        lifecycleScope.launch {
            BillingClientLifecycle.loadProductsIfEmpty()
        }
    }

    /**
     * These must be assigned before purchaseMonthly or purchaseYearly reads them; earlier access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var monthlyProduct: BillingProduct
    lateinit var yearlyProduct: BillingProduct
    var isProcessing = false
    var isRestored = false

    inner class ClickEvent

    override fun getThemeResId(): Int {
        return R.style.PremiumGuideDialogStyle
    }
}
