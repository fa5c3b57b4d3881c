package com.telmevik.main.viewmodel

import app.ads.bridge.RewardedVideoBridge
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import repository.AccountForm

class CreateAccountViewModel : BaseViewModel() {
    val signUpForm: AccountForm = AccountForm()
    val errorFlow: MutableSharedFlow<String> = RewardedVideoBridge.createEventFlow()

    /**
     * True while the sign-up request runs.
     */
    val loading: MutableSharedFlow<Boolean> = RewardedVideoBridge.createEventFlow()

    /**
     * True once the account is created and the confirmation mail is on its way.
     */
    val checkEmail: MutableSharedFlow<Boolean> = RewardedVideoBridge.createEventFlow()
}
