package app.viewmodel

import app.vpn.utils.LoginUtils
import com.telmevik.main.viewmodel.ChangePasswordViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Password change started from the change-password form. Success switches the screen to its
 * success view; a failure shows the server's message as the form error.
 */
class ChangePasswordTask(
    private val viewModel: ChangePasswordViewModel,
    private val oldPassword: String,
    private val newPassword: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.passwordError.value = ""
        viewModel.showLoadingDialog()
        val result = LoginUtils.changePassword(oldPassword, newPassword)
        viewModel.hideLoadingDialog()
        if (result.success) {
            viewModel.passwordChanged.emit(true)
        } else {
            viewModel.passwordError.value = result.errorMessage
        }
    }
}
