package com.telmevik.main.viewmodel

import app.ads.bridge.RewardedVideoBridge
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChangePasswordViewModel : BaseViewModel() {
    val newPassword: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Same object as newPassword, not a copy. A write through either is seen by both.
     */
    val passwordFlow: MutableStateFlow<String> = newPassword
    val confirmFlow: MutableSharedFlow<Any?> = RewardedVideoBridge.createSuspendChannel()
    /**
     * Same flow as confirmFlow.
     */
    val confirmPasswordFlow: MutableSharedFlow<Any?> = confirmFlow
}
