package com.telmevik.main.activity

import androidx.lifecycle.lifecycleScope
import com.telmevik.main.viewmodel.ForgotPasswordViewModel
import com.ixvinia.vpn.R
import app.databinding.ActivityForgotActivityBinding
import kotlinx.coroutines.launch
import app.loading.LoadingDialogController
import app.ui.viewmodel.VmBindingActivity
import app.screens.ForgotPasswordLoadingObserver
import app.toast.ToastUtils

class ForgotPasswordActivity :
    VmBindingActivity<ActivityForgotActivityBinding, ForgotPasswordViewModel>(R.layout.activity_forgot_activity) {
    val dialogHelper = LoadingDialogController()


    override fun initData() {
        // Registration is still needed here, because the loading dialog is shown through the
        // controller.
        dialogHelper.registerLifecycle(supportFragmentManager, this)
        // The binding's sent flag switches to the "sent" view. It stays false until the view
        // model emits.
        binding.sent = false
        binding.handler = ClickHandler()

        lifecycleScope.launch {
            viewModel.state.collect {
                binding.setSent(it)
            }
        }
        lifecycleScope.launch {
            viewModel.errorFlow.collect {
                ToastUtils.show(it)
            }
        }
        lifecycleScope.launch {
            ForgotPasswordLoadingObserver(this@ForgotPasswordActivity).start()
        }
    }

    inner class ClickHandler {
        @JvmField
        val activity = this@ForgotPasswordActivity
    }

    companion object {
        @JvmStatic
        fun getViewModel(activity: ForgotPasswordActivity): ForgotPasswordViewModel = activity.viewModel
    }
}
