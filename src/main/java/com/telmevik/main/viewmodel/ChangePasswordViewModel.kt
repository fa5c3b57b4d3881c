/*
 * Holds the password error text, empty at first, and an event flow for the change result; no logic
 * runs here.
 */
package com.telmevik.main.viewmodel

import app.ads.bridge.RewardedVideoBridge
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChangePasswordViewModel : BaseViewModel() {
    val passwordError: MutableStateFlow<String> = MutableStateFlow("")
    val passwordChanged: MutableSharedFlow<Boolean> = RewardedVideoBridge.createEventFlow()
}
