/*
 * Forwards each AppComponent lifecycle callback to every registered child component. The children
 * receive the callback in list order, so several components can act as one. With an empty list,
 * every callback does nothing.
 */
package com.ixvinia.vpn.base.core.base.application

import android.app.Application
import android.content.Context
import android.content.res.Configuration

import app.lifecycle.AppComponent

/**
 * 描述：将 AppComponent 分发给子 AppComponent 的帮助类
 */
class AppComponentHelper : AppComponent {

    /**
     * 子组件
     */
    val components = arrayListOf<AppComponent>()

    /**
     * Children must not add or remove entries in this list during dispatch, because the for loop
     * over an ArrayList would throw ConcurrentModificationException.
     */
    override fun attachBaseContext(base: Context) {
        for (appComponent in components) {
            appComponent.attachBaseContext(base)
        }
    }

    override fun onConfigurationChanged(application: Application, newConfig: Configuration) {
        for (appComponent in components) {
            appComponent.onConfigurationChanged(application, newConfig)
        }
    }

    override fun onCreate(application: Application) {
        for (appComponent in components) {
            appComponent.onCreate(application)
        }
    }

    override fun onTerminate(application: Application) {
        for (appComponent in components) {
            appComponent.onTerminate(application)
        }
    }

    override fun onLowMemory(application: Application) {
        for (appComponent in components) {
            appComponent.onLowMemory(application)
        }
    }

    /**
     * The trim level is passed to each child unchanged.
     */
    override fun onTrimMemory(application: Application, level: Int) {
        for (appComponent in components) {
            appComponent.onTrimMemory(application, level)
        }
    }
}
