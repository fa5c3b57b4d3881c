package app.viewmodel

import app.repository.UserRepository
import com.ixvinia.vpn.R
import com.telmevik.main.viewmodel.ForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Password reset started from the forgot-password form. Success shows the "sent" view; a failure
 * passes the error text resource on.
 */
class ResetPasswordTask(
    private val viewModel: ForgotPasswordViewModel,
    private val email: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.emit(true)
        val sent = UserRepository().resetPassword(email)
        viewModel.loading.emit(false)
        if (sent) viewModel.state.emit(true) else viewModel.errorFlow.emit(R.string.reset_password_failed)
    }
}
