/*
 * Bridges Android bind callbacks into the owner's binder holder, wrapping a binder that is not
 * already an IRemoteService in RemoteServiceProxy.
 */
package app.remote

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import clash.remote.IRemoteService
import clash.remote.RemoteServiceProxy

/**
 * 远端服务连接
 */
class RemoteServiceConnection(private val owner: RemoteServiceBinder) : ServiceConnection {
    private var lastDisconnectTime = -1L

    override fun onServiceConnected(componentName: ComponentName?, service: IBinder) {
        owner.binderHolder.setValue(
            if (service is IRemoteService)
                service
            else RemoteServiceProxy(service)
        )
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        owner.binderHolder.setValue(null)
        // Two disconnects less than RECONNECT_DELAY_MS apart unbind and run onExit: at 0 s and 4 s
        // it trips, at 0 s and 12 s it doesn't; the -1 start never trips.
        if (System.currentTimeMillis() - lastDisconnectTime < RemoteServiceBinder.RECONNECT_DELAY_MS) {
            owner.unbind()
            owner.onExit()
        }
        lastDisconnectTime = System.currentTimeMillis()
    }
}
