/*
 * On every ON_RESUME, posts LoginStateEvent and refetches invite info, at most once every two
 * minutes.
 */
package com.telmevik.main.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import com.telmevik.middleware.model.InviteInfo
import com.ixvinia.vpn.base.core.base.viewmodel.BaseViewModel
import app.event.LoginStateEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.repository.AppVpnRepository

class InviteViewModel : BaseViewModel() {
    /**
     * Starts at 0, so the first resume always fetches.
     */
    var lastFetchTime: Long = 0
    val inviteInfo: MutableStateFlow<InviteInfo?> = MutableStateFlow(InviteInfo())

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModelScope.launch {
                    val now = System.currentTimeMillis()
                    // 2 * 60 * 1000 = 120000 ms. Example: a resume 90 seconds after the last fetch
                    // returns early and posts nothing.
                    if (now - lastFetchTime < 2 * 60 * 1000) {
                        return@launch
                    }
                    EventBus.getDefault().post(LoginStateEvent())
                    val resultDeferred = async {
                        AppVpnRepository.getInviteInfo()
                    }
                    val result = resultDeferred.await()
                    if (result != null) {
                        inviteInfo.value = result
                        // The time is stamped only on a non-null result, so a failed fetch is
                        // retried on the next resume.
                        lastFetchTime = System.currentTimeMillis()
                    }
                }
            }
            else -> {}
        }
    }
}
