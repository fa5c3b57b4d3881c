/*
 * Runs the change-password screen by collecting three view model flows in the activity's lifecycle
 * scope. Loading state toggles the dialog, password errors go to the error text, and the changed
 * flag sets the binding's success state, which starts false. The companion lets binding code reach
 * the view model and the error display through static methods.
 */
package com.telmevik.main.activity

import androidx.lifecycle.lifecycleScope
import com.telmevik.main.viewmodel.ChangePasswordViewModel
import com.ixvinia.vpn.R
import app.databinding.ActivityChangePasswordBinding
import kotlinx.coroutines.launch
import app.loading.LoadingDialogController
import app.ui.viewmodel.VmBindingActivity

class ChangePasswordActivity :
    VmBindingActivity<ActivityChangePasswordBinding, ChangePasswordViewModel>(R.layout.activity_change_password) {
    val dialogHelper = LoadingDialogController()

    override fun initData() {
        dialogHelper.registerLifecycle(supportFragmentManager, this)

        binding.handler = ClickHandler()
        binding.success = false

        lifecycleScope.launch {
            viewModel.loadingStateView.collect {
                if (it) {
                    dialogHelper.show()
                } else {
                    dialogHelper.hide()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.passwordError.collect {
                showPasswordError(it)
            }
        }
        lifecycleScope.launch {
            viewModel.passwordChanged.collect {
                binding.setSuccess(it)
            }
        }
    }

    /**
     * A blank message clears the error text; any other message is inserted into the
     * change_password_error string resource.
     */
    fun showPasswordError(message: String) {
        if (message.isBlank()) {
            binding.layoutChangePassword.errorText.text = ""
        } else {
            binding.layoutChangePassword.errorText.text = getString(R.string.change_password_error, message)
        }
    }

    inner class ClickHandler {
        /**
         * Gives the layout the enclosing activity through a method call.
         */
        fun activity(): ChangePasswordActivity = this@ChangePasswordActivity
    }

    companion object {
        @JvmStatic
        fun getViewModel(activity: ChangePasswordActivity): ChangePasswordViewModel = activity.viewModel

        @JvmStatic
        fun showError(activity: ChangePasswordActivity, message: String) = activity.showPasswordError(message)
    }
}
