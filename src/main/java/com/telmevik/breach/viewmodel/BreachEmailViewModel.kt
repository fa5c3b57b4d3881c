package com.telmevik.breach.viewmodel

import app.ads.bridge.RewardedVideoBridge
import breach.BreachHelper
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class BreachEmailViewModel : BaseViewModel() {
    /**
     * email and status are the same flows as their mutable fields, so emitters and collectors
     * share one instance.
     */
    val mutableEmail: MutableSharedFlow<Boolean> = RewardedVideoBridge.createSuspendChannel()
    val email = mutableEmail

    val mutableStatus: MutableSharedFlow<Boolean> = RewardedVideoBridge.createSuspendChannel()
    val status = mutableStatus

    val helper: BreachHelper = BreachHelper()
}
