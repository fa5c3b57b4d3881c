/*
 * Client side of one binder call: profileManager writes the interface token into a pooled parcel,
 * sends the transaction synchronously and wraps the returned binder in a ProfileManagerProxy. Both
 * parcels are recycled even when the call throws.
 */
package clash.remote

import android.os.IBinder
import android.os.Parcel

/**
 * IRemoteService of a service running in another process.
 */
class RemoteServiceProxy(private val binder: IBinder) : IRemoteService {
    override fun profileManager(): IProfileManager {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            binder.transact(TRANSACTION_profileManager, data, reply, 0)
            // Must run before the binder is read, so an exception written by the other process is
            // rethrown instead of being read as data.
            reply.readException()
            return ProfileManagerProxy(reply.readStrongBinder())
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.ixvinia.vpn.clash.service.remote.IRemoteService"
        const val TRANSACTION_profileManager = IBinder.FIRST_CALL_TRANSACTION
    }
}
