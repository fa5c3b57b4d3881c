/*
 * stateChannel receives LoadState values. Each Idle starts loadStartupData and a 10-step
 * countdown: MarkSplashStarted runs on each tick and MarkSplashDone at the end. splashState starts
 * as Indeterminate. The companion lists region codes, names and locales.
 */
package com.telmevik.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import app.splash.MarkSplashDone
import app.splash.MarkSplashStarted
import app.splash.loadStartupData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.progress.LoadState
import app.progress.ProgressState
import app.util.countDownTimer

class SplashViewModel : BaseViewModel() {

    val stateChannel: Channel<LoadState> = Channel()
    val splashState: MutableStateFlow<ProgressState> = MutableStateFlow(ProgressState.Indeterminate)

    init {
        viewModelScope.launch {
            // States are handled one at a time and anything other than Idle is ignored. A second
            // Idle starts another loader and timer alongside the first.
            stateChannel.receiveAsFlow().collect { state ->
                if (state == LoadState.Idle) {
                    viewModelScope.launch { loadStartupData(this@SplashViewModel) }
                    // Counts down from 10 with a per-tick and a finish callback
                    countDownTimer(
                        viewModelScope,
                        10,
                        MarkSplashStarted(this@SplashViewModel),
                        finish = MarkSplashDone(this@SplashViewModel)
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val iranCountryCodes: ArrayList<String> = arrayListOf("IR")

        @JvmField
        val iranCountryNames: ArrayList<String> = arrayListOf(
            "Iran"
        )

        @JvmField
        val persianLocales: ArrayList<String> = arrayListOf(
            "fa", "fa-IR"
        )
    }
}
