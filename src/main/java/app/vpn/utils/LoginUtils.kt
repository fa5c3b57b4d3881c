/*
 * Wraps the user repository's login, logout, profile and password calls, copying each returned
 * login result into SessionStore's login flag, token name and token value. Exceptions from the
 * repository are caught and returned as false or as a failed result, never thrown. Logout and a
 * successful password change post a LoginStateEvent on the default EventBus. updateUserInfo can
 * force a fresh login and then retry once.
 */
package app.vpn.utils

import org.greenrobot.eventbus.EventBus
import app.event.LoginStateEvent
import app.log.AppLog
import app.repository.UserRepository
import app.session.SessionStore
import com.telmevik.middleware.model.ChangePasswordResult
import com.telmevik.middleware.model.LoginInfo
import com.telmevik.middleware.model.UserInfo

object LoginUtils {

    private val api = UserRepository()

    /**
     * 登出
     */
    suspend fun logout(): Boolean {
        try {
            val response = api.logout()
            // A null response leaves the session unchanged and returns false, the same as an
            // exception.
            if (response != null) {
                SessionStore.loginInfo = response
                SessionStore.isLogin = response.isLogin
                SessionStore.tokenName = response.tokenName
                SessionStore.tokenValue = response.tokenValue
                EventBus.getDefault().post(LoginStateEvent())
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * 登录
     */
    suspend fun login(forceLogin: Boolean): Boolean {
        try {
            // The stored session is reused only when the user is logged in, both tokens are
            // non-blank and no force is asked for; with forceLogin true the API is always called.
            if (SessionStore.isLogin
                && !SessionStore.tokenName.isNullOrBlank()
                && !SessionStore.tokenValue.isNullOrBlank()
                && !forceLogin
            ) {
                return true
            }
            val loginInfo = api.login()
            if (loginInfo == null) {
                return false
            } else {
                SessionStore.loginInfo = loginInfo
                SessionStore.isLogin = loginInfo.isLogin
                SessionStore.tokenName = loginInfo.tokenName
                SessionStore.tokenValue = loginInfo.tokenValue
                return true
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 邮箱登录
     */
    suspend fun loginEmail(email: String, password: String): Boolean {
        try {
            var loginInfo: LoginInfo? = api.loginEmail(email, password)
            if (loginInfo == null) {
                return false
            } else {
                SessionStore.loginInfo = loginInfo
                SessionStore.isLogin = loginInfo.isLogin
                SessionStore.tokenName = loginInfo.tokenName
                SessionStore.tokenValue = loginInfo.tokenValue
                return true
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 用户信息更新
     */
    suspend fun updateUserInfo(): Boolean {
        try {
            var response = api.getUserInfo() ?: return false
            // Error code 1000 triggers one forced login and a single retry of the profile request,
            // and the login result is not checked.
            if (response.errorCode == 1000) {
                login(true)
                response = api.getUserInfo() ?: return false
            }
            if (response.isSuccess()) {
                if (response.data != null) {
                    val userInfo: UserInfo = response.data as UserInfo
                    SessionStore.userInfo = userInfo
                    SessionStore.isPremiumUser = userInfo.isPremium()
                    SessionStore.emailLogin = userInfo.isEmailLogin()
                }
            }
            // True is returned whenever a response arrived, even when it was unsuccessful or
            // carried no data; only a null response or an exception gives false.
            return true
        } catch (e: Exception) {
            AppLog.logException(e, "updateUserInfo error")
            return false
        }
    }

    /**
     * 修改密码
     */
    suspend fun changePassword(oldPassword: String, password: String): ChangePasswordResult {
        try {
            val response = api.changePassword(oldPassword, password)
            // A successful change is followed by a forced login, and the event is posted only if
            // that login succeeds; the API result is returned either way.
            if (response.success) {
                if(login(true)){
                    EventBus.getDefault().post(LoginStateEvent())
                }
            }
            return response
        } catch (e: Exception) {
            // An exception becomes a failed result carrying its message, or an empty message when
            // it has none.
            return ChangePasswordResult(false, e.message ?: "")
        }
    }

}
