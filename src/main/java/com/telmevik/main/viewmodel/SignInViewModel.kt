package com.telmevik.main.viewmodel

import app.ads.bridge.RewardedVideoBridge
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class SignInViewModel : BaseViewModel() {
    val loginState: MutableSharedFlow<Any?> = RewardedVideoBridge.createSuspendChannel()
    /**
     * Same flow as loginState.
     */
    val loginFlow: MutableSharedFlow<Any?> = loginState
}
