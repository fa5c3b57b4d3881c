/*
 * Base ViewModel that is also a lifecycle observer. It exposes a Boolean loading flow, and the
 * show and hide calls push true or false into it through Launcher.
 */
package com.ixvinia.vpn.base.core.base.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import app.ads.bridge.RewardedVideoBridge

import coroutines.Launcher

import kotlinx.coroutines.flow.SharedFlow

/**
 * 描述：ViewModel的基类
 */
abstract class BaseViewModel : ViewModel(), LifecycleEventObserver {

    /**
     * 界面加载状态
     */
    val loadingState = RewardedVideoBridge.createEventFlow<Boolean>()

    /**
     * 界面加载状态视图的获取
     */
    val loadingStateView: SharedFlow<Boolean> = loadingState

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    fun showLoadingDialog() {
        // The emit runs inside the launched block, not directly in this call.
        Launcher.launch(this) {
            loadingState.emit(true)
        }
    }

    /**
     * Works like showLoadingDialog but emits false.
     */
    fun hideLoadingDialog() {
        Launcher.launch(this) {
            loadingState.emit(false)
        }
    }

}
