package com.ixvinia.vpn.clash.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.clash.module.AppListCacheModule
import app.clash.module.CloseModule
import app.clash.module.install
import app.vpn.clash.runClashCoreInit
import engine.ClashEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import module.ConfigurationModule

/**
 * The core without a VPN: only the profile's local proxy ports serve, for the app's own traffic.
 */
class ClashService : Service(), CoroutineScope by CoroutineScope(Dispatchers.Default) {
    private var reason: String? = null
    private var owner = false

    override fun onCreate() {
        super.onCreate()
        launch {
            // After a disconnect the VPN gives the core back a moment later: this core waits for it.
            withContext(Dispatchers.Main) {
                while (ClashEngine.serviceRunning) delay(20)
                ClashEngine.serviceRunning = true
                owner = true
            }
            runClashCoreInit()
            val close = install(CloseModule(this@ClashService))
            val config = install(ConfigurationModule(this@ClashService))
            install(AppListCacheModule(this@ClashService))
            try {
                select {
                    close.onEvent { }
                    config.onEvent { reason = it.message }
                }
            } catch (e: Exception) {
                reason = e.message
            } finally {
                withContext(NonCancellable) { stopSelf() }
            }
        }
    }

    /** The VPN's state broadcasts are not this core's: it starts and stops without them. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        if (owner) {
            ClashEngine.start()
            ClashEngine.serviceRunning = false
        }
        cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
