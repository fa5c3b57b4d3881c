package app.viewmodel

import app.toast.ToastUtils
import app.vpn.utils.LoginUtils
import com.ixvinia.vpn.R
import com.telmevik.main.viewmodel.SignInViewModel
import app.event.UserInfoUpdatedEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * Email sign-in started from the sign-in form. On success the user info is refreshed, open screens
 * are told, and the view model reports the login.
 */
class SignInRequest(
    private val email: String,
    private val password: String,
    private val viewModel: SignInViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLoadingDialog()
        val success = LoginUtils.loginEmail(email, password) && LoginUtils.updateUserInfo()
        viewModel.hideLoadingDialog()
        if (success) {
            EventBus.getDefault().post(UserInfoUpdatedEvent())
            viewModel.loginState.emit(true)
        } else {
            ToastUtils.show(R.string.sign_in_failed)
        }
    }
}
