/*
 * loginState carries raw sign-in events of any type. loginSuccess maps each one to whether it
 * equals true, so false, null or any other value gives false.
 */
package com.telmevik.main.viewmodel

import app.ads.bridge.RewardedVideoBridge
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

class SignInViewModel : BaseViewModel() {
    val loginState: MutableSharedFlow<Any?> = RewardedVideoBridge.createEventFlow()

    /**
     * True once an email sign-in has succeeded.
     */
    val loginSuccess: Flow<Boolean> = loginState.map { it == true }
}
