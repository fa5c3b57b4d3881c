package com.telmevik.main.viewmodel

import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import app.home.HomeEvent
import jobs.ApplyItemJob
import jobs.RefreshItemJob
import coroutines.Launcher

class HomeViewModel : BaseViewModel() {

    /**
     * Refresh and Apply each start a job through Launcher. Every other event is ignored.
     */
    fun onEvent(event: HomeEvent) {
        when (event) {
            is HomeEvent.Refresh -> {
                val item = event.item
                Launcher.launch(this, RefreshItemJob(item))
            }
            is HomeEvent.Apply -> {
                val item = event.item
                // Unlike the refresh job, this job also gets this view model.
                Launcher.launch(this, ApplyItemJob(item, this))
            }
            else -> {}
        }
    }
}
