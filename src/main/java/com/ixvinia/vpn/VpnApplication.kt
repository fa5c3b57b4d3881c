/*
 * Application entry point that sets up networking and routing and registers the status-bar
 * activity hook. It then lets the base class start the listed components. After that it routes
 * foreground changes to the remote connectivity callback and starts the remote connection in the
 * background.
 */
package com.ixvinia.vpn

import android.app.Activity
import app.hooks.HookRegistry
import app.lifecycle.BaseApplication
import app.remote.RemoteConnectivityCallback
import app.remote.launchRemote
import app.util.ForegroundMonitor
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvinia.vpn.base.BaseAppComponent
import com.telmevik.main.app.MainComponentApp
import com.telmevik.web.WebApplication
import core.AppComponents
import kotlinx.coroutines.launch
import net.jalvovia.HttpManager
import ui.statusbar.ActivityStatusBarStyle

class VpnApplication : BaseApplication() {

    override fun fillComponentClassNames(result: MutableList<String>) {
        result.add(BaseAppComponent::class.java.name)
        result.add(MainComponentApp::class.java.name)
        result.add(WebApplication::class.java.name)
    }

    override fun onCreate() {
        HttpManager.init(this)
        ARouter.init(this)
        // Added before super.onCreate, so the hook list is already filled when the base class's
        // onCreate runs.
        HookRegistry.activityHookClasses.add(ActivityStatusBarStyle::class.java)
        super.onCreate()
        ForegroundMonitor.foregroundListener = RemoteConnectivityCallback
        AppComponents.launch { launchRemote() }
    }

    /**
     * A return from the background shows the splash again in its hot-start form.
     */
    override fun onForegroundReturned(activity: Activity, backgroundDurationMs: Long) {
        // SplashActivity's ARouter injector copies the HotStart extra into its hotStart field.
        ARouter.getInstance().build("/Main/SplashActivity").withBoolean("HotStart", true).navigation(activity)
    }
}
