/*
 * Holds a breach helper and two Boolean event flows, created through the rewarded-video bridge,
 * which signal loading and that an email was saved.
 */
package com.telmevik.breach.viewmodel

import app.ads.bridge.RewardedVideoBridge
import breach.BreachHelper
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class BreachEmailViewModel : BaseViewModel() {
    val loading: MutableSharedFlow<Boolean> = RewardedVideoBridge.createEventFlow()

    val emailSaved: MutableSharedFlow<Boolean> = RewardedVideoBridge.createEventFlow()

    val helper: BreachHelper = BreachHelper()
}
