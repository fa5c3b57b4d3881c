/*
 * VPN service that claims the single core slot through ClashEngine.serviceRunning. It installs the
 * close, configuration, tun, network, error and app-list modules, then waits on their events until
 * a handler returns true or something throws. Failures, including a revoked permission routed
 * through the error module, end up in reason, which onDestroy sends with the STOPPED broadcast.
 * Only the instance that claimed the slot restarts the engine, clears the flag and broadcasts.
 */
package com.ixvinia.vpn.clash.service

import android.content.Intent
import android.net.VpnService
import app.clash.module.AppListCacheModule
import app.clash.module.CloseModule
import app.clash.module.install
import app.constants.IntentActions
import app.util.sendIntent
import app.vpn.clash.runClashCoreInit
import engine.ClashEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import module.ErrorModule
import module.ConfigurationModule
import module.NetworkModule
import module.TunModule

/**
 * The VPN: runs the core on a tun interface until asked to close or until it fails.
 */
class TunService : VpnService(), CoroutineScope by CoroutineScope(Dispatchers.Default) {
    /**
     * Why the service stopped; null for a requested stop.
     */
    var reason: String? = null
    private var owner = false
    /**
     * A field rather than a local, so onRevoke can reach it.
     */
    private val errors = ErrorModule(this)

    override fun onCreate() {
        super.onCreate()
        // A second instance stops at once and never becomes owner, so its onDestroy leaves the
        // flag and the engine alone.
        if (ClashEngine.serviceRunning) return stopSelf()
        ClashEngine.serviceRunning = true
        owner = true
        launch {
            runClashCoreInit()
            val close = install(CloseModule(this@TunService))
            val config = install(ConfigurationModule(this@TunService))
            val tun = install(TunModule(this@TunService))
            val network = install(NetworkModule(this@TunService))
            install(errors)
            install(AppListCacheModule(this@TunService))
            try {
                tun.open()
                while (isActive) {
                    // Whichever module emits first decides this round, and a true result from its
                    // handler ends the loop.
                    val quit = select {
                        close.onEvent { QuitCheck().check(it) }
                        config.onEvent { QuitCollector(this@TunService).collect(it) }
                        errors.onEvent { ErrorQuitCollector(this@TunService).collect(it) }
                        network.onEvent { UnderlyingNetworkUpdate(this@TunService).update(it) }
                    }
                    if (quit) break
                }
            } catch (e: Exception) {
                // Any failure while opening the tun or handling events becomes the stop reason.
                reason = e.message
            } finally {
                // The modules end with the loop, so no profile change reports READY after the stop.
                coroutineContext.cancelChildren()
                // Runs despite the cancellation above, so the tun module is still signalled before
                // the service stops itself.
                withContext(NonCancellable) { TunStopJob(tun, this@TunService).run() }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only the owner announces STARTED; a duplicate instance that already called stopSelf
        // stays silent.
        if (owner) sendIntent(Intent(IntentActions.STARTED))
        return START_STICKY
    }

    override fun onRevoke() {
        errors.report("VPN permission revoked")
    }

    override fun onDestroy() {
        if (owner) {
            ClashEngine.start()
            ClashEngine.serviceRunning = false
            sendIntent(Intent(IntentActions.STOPPED).putExtra("stop_reason", reason))
        }
        cancel()
        super.onDestroy()
    }
}
