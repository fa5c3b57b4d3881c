package com.telmevik.main.viewmodel

import app.vpn.utils.LoginUtils
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import app.event.UserInfoUpdatedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Holds no state of its own beyond BaseViewModel.
 */
class AccountViewModel : BaseViewModel() {

    /**
     * Signs the email account out. The server answers with this device's own session, and the
     * refreshed user info is then posted so open screens show the basic account again.
     */
    suspend fun logout() {
        showLoadingDialog()
        if (LoginUtils.logout() && LoginUtils.updateUserInfo()) {
            EventBus.getDefault().post(UserInfoUpdatedEvent())
        }
        hideLoadingDialog()
    }
}
