package com.telmevik.main.viewmodel

import app.ads.bridge.RewardedVideoBridge
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import repository.AccountForm

class ForgotPasswordViewModel : BaseViewModel() {
    val resetForm: AccountForm = AccountForm()
    val errorFlow: MutableSharedFlow<Int> = RewardedVideoBridge.createEventFlow()

    /**
     * True while the reset request runs.
     */
    val loading: MutableSharedFlow<Boolean> = RewardedVideoBridge.createEventFlow()

    /**
     * True once the reset mail is sent: the screen then shows the "sent" view.
     */
    val state: MutableSharedFlow<Boolean> = RewardedVideoBridge.createEventFlow()
}
