package com.telmevik.main.activity

import androidx.lifecycle.lifecycleScope
import com.telmevik.main.viewmodel.ChangePasswordViewModel
import com.ixvinia.vpn.R
import app.databinding.ChangePasswordBinding
import kotlinx.coroutines.launch
import app.loading.LoadingDialogController
import app.ui.viewmodel.VmBindingActivity

class ChangePasswordActivity :
    VmBindingActivity<ChangePasswordBinding, ChangePasswordViewModel>(R.layout.activity_change_password) {
    private val dialogHelper = LoadingDialogController()

    override fun initData() {
        dialogHelper.registerLifecycle(supportFragmentManager, this)

        binding.handler = ClickHandler()
        // Starts in the not-yet-succeeded state until the view model emits success.
        binding.success = false

        lifecycleScope.launch {
            viewModel.loading.flow.collect {
                if (it) {
                    dialogHelper.showLoading(this@ChangePasswordActivity)
                } else {
                    dialogHelper.hideLoading()
                }
            }
        }

        // Each collect suspends for as long as its flow runs, so every flow needs its own launch.
        lifecycleScope.launch {
            viewModel.postError.collect {
                showPasswordError(it)
            }
        }
        lifecycleScope.launch {
            viewModel.success.collect {
                binding.success = it
            }
        }
    }

    /**
     * A blank message clears the error text. Any other message is inserted into the
     * change_password_error format string.
     */
    private fun showPasswordError(message: String) {
        if (message.isBlank()) {
            binding.passwordLayout.errorText.text = ""
        } else {
            binding.passwordLayout.errorText.text = getString(R.string.change_password_error, message)
        }
    }

    inner class ClickHandler {
    }
}
