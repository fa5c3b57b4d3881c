/*
 * Turns ConnectivityManager's default-network callbacks into published values. The callbacks push
 * into a conflated channel and run() republishes each one, so a slow consumer sees only the newest
 * network. Losing the default network publishes null. The callback is unregistered in finally,
 * which includes the case where run() is cancelled.
 */
package module

import android.app.Service
import android.net.ConnectivityManager
import android.net.Network
import app.clash.module.ServiceModule
import kotlinx.coroutines.channels.Channel

/**
 * Publishes the device's default network whenever it changes, null when there is none.
 */
class NetworkModule(service: Service) : ServiceModule<Network?>(service) {
    override suspend fun run() {
        val connectivity = service.getSystemService(ConnectivityManager::class.java)
        val changes = Channel<Network?>(Channel.CONFLATED)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                changes.trySend(network)
            }

            override fun onLost(network: Network) {
                changes.trySend(null)
            }
        }
        connectivity.registerDefaultNetworkCallback(callback)
        try {
            while (true) publish(changes.receive())
        } finally {
            connectivity.unregisterNetworkCallback(callback)
        }
    }
}
