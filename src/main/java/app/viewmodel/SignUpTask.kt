package app.viewmodel

import app.repository.UserRepository
import com.telmevik.main.viewmodel.CreateAccountViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Account creation started from the create-account form. Success asks the user to check the mail;
 * a failure passes the server's message on.
 */
class SignUpTask(
    private val viewModel: CreateAccountViewModel,
    private val email: String,
    private val password: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.emit(true)
        val result = UserRepository().registerEmail(email, password)
        viewModel.loading.emit(false)
        if (result.success) {
            viewModel.checkEmail.emit(true)
        } else {
            viewModel.errorFlow.emit(result.errorMessage)
        }
    }
}
