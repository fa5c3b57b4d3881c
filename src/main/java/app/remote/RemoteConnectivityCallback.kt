/*
 * Pushes each connectivity flag into RemoteManager's conflated event channel without suspending.
 */
package app.remote

/**
 * 连接状态维护
 */
object RemoteConnectivityCallback: (Boolean) -> Unit {

    override fun invoke(connected: Boolean) {
        RemoteManager.connectivityEvents.trySend(connected)
    }
}
