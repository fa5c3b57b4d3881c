package com.telmevik.main.activity

import androidx.lifecycle.lifecycleScope
import com.telmevik.main.viewmodel.ForgotPasswordViewModel
import com.ixvinia.vpn.R
import app.databinding.ForgotPasswordBinding
import kotlinx.coroutines.launch
import app.loading.LoadingDialogController
import app.ui.viewmodel.VmBindingActivity

class ForgotPasswordActivity :
    VmBindingActivity<ForgotPasswordBinding, ForgotPasswordViewModel>(R.layout.activity_forgot_activity) {
    private val dialogHelper = LoadingDialogController()


    override fun initData() {
        // Registration is still needed here, because errors are shown through the controller's
        // fail dialog.
        dialogHelper.registerLifecycle(supportFragmentManager, this)
        // Loading shows as a binding flag rather than a dialog. It stays false until the view
        // model emits.
        binding.loading = false
        binding.handler = ClickHandler()

        lifecycleScope.launch {
            viewModel.loading.flow.collect {
                binding.loading = it
            }
        }
        lifecycleScope.launch {
            viewModel.error.collect {
                dialogHelper.showFail(this@ForgotPasswordActivity, it)
            }
        }
    }

    inner class ClickHandler {
    }
}
