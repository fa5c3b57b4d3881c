package app.constants

import app.misc.PackageNameHolder

/**
 * Broadcast actions between the VPN service and the app; the package prefix keeps them this
 * app's own.
 */
object IntentActions {
    private val prefix = PackageNameHolder.PACKAGE_NAME + ".intent.action."

    /** Asks the VPN service to disconnect. */
    val ACTION_DISCONNECT = prefix + "DISCONNECT"
    /** Tells the service's modules to shut down. */
    val SHUTDOWN = prefix + "SHUTDOWN"

    val DISCONNECTED = prefix + "DISCONNECTED"
    val STARTED = prefix + "STARTED"
    val STOPPED = prefix + "STOPPED"
    val RESUMED = prefix + "RESUMED"
    val PAUSED = prefix + "PAUSED"
    val READY = prefix + "READY"
}
