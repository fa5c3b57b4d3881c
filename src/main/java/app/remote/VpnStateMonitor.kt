/*
 * Tracks VPN state from broadcasts in two flags and passes each recognised action on to the
 * registered listeners. DISCONNECTED and STOPPED clear both flags, STARTED sets only vpnRunning,
 * READY sets only vpnConnected, and RESUMED and PAUSED change neither. RemoteManager registers the
 * receiver and sets vpnRunning directly from a profile check.
 */
package app.remote

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.constants.IntentActions

class VpnStateMonitor(val application: Application) {
    var vpnRunning = false
    var vpnConnected = false

    val listeners = mutableListOf<VpnStateListener>()
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Check the sender
            if (intent?.`package` != context?.packageName) {
                // An intent with no explicit package is dropped here too, since null differs from
                // the package name.
                return
            }

            when(intent?.action) {
                IntentActions.DISCONNECTED -> {
                    vpnRunning = false
                    vpnConnected = false
                    listeners.forEach {
                        it.onDisconnected()
                    }
                }

                IntentActions.STARTED -> {
                    vpnRunning = true
                    listeners.forEach {
                        it.onStarted()
                    }
                }

                IntentActions.STOPPED -> {
                    vpnRunning = false
                    vpnConnected = false
                    listeners.forEach {
                        // The reason comes from the "stop_reason" extra and is null when absent.
                        it.onStopped(intent?.getStringExtra("stop_reason"))
                    }
                }

                IntentActions.RESUMED -> {
                    listeners.forEach {
                        it.onResumed()
                    }
                }

                IntentActions.PAUSED -> {
                    listeners.forEach {
                        it.onPaused()
                    }
                }

                IntentActions.READY -> {
                    vpnConnected = true
                    listeners.forEach {
                        it.onReady()
                    }
                }
            }
        }
    }

    interface VpnStateListener {
        fun onDisconnected()
        fun onStarted()
        fun onStopped(reason: String?)
        fun onResumed()
        fun onPaused()
        fun onReady()
    }
}
