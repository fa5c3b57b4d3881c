/*
 * Turns VPN state callbacks into coroutine work. Each callback queues a lambda that calls the
 * matching ClashEventListener method, and collectEvents runs those lambdas in arrival order on
 * whichever coroutine collects. Registration with the remote monitor follows onStart and onStop,
 * so no events are queued while the owner is stopped.
 */
package com.ixvinia.vpn.clash.business.receiver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.remote.RemoteManager
import app.remote.VpnStateMonitor
import app.vpn.receiver.ClashEventListener
import kotlinx.coroutines.channels.Channel

/**
 * Listens to the VPN state while its lifecycle owner is started, and hands each event to the
 * listener given to collectEvents.
 */
class ClashEventReceiver : DefaultLifecycleObserver, VpnStateMonitor.VpnStateListener {
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Unlimited capacity, so trySend from a callback never blocks and never drops an event while
     * the collector lags.
     */
    private val events = Channel<ClashEventListener.() -> Unit>(Channel.UNLIMITED)

    suspend fun collectEvents(listener: ClashEventListener) {
        // Suspends while the channel is empty. The loop has no exit of its own, because nothing
        // here closes the channel.
        for (event in events) listener.event()
    }

    override fun onStart(owner: LifecycleOwner) {
        RemoteManager.monitor.listeners.add(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        RemoteManager.monitor.listeners.remove(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner = null
    }

    override fun onDisconnected() {
        events.trySend { onDisconnected() }
    }

    override fun onStarted() {
        events.trySend { onSessionStart() }
    }

    override fun onStopped(reason: String?) {
        events.trySend { onConnectError(reason) }
    }

    override fun onResumed() {
        events.trySend { onUserVerified() }
    }

    override fun onPaused() {
        events.trySend { onIdle() }
    }

    override fun onReady() {
        events.trySend { profileLoaded() }
    }
}
