package app.vpn.receiver

/**
 * What the UI is told of the VPN's state broadcasts.
 */
interface ClashEventListener {
    fun onIdle()
    fun profileLoaded()
    fun onSessionStart()
    fun onUserVerified()
    fun onDisconnected()
    fun onConnectError(reason: String?)
}
