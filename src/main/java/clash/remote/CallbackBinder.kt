/*
 * Carries ProfileCallback steps between processes. CallbackBinder reads the descriptor token and a
 * step string from a FIRST_CALL_TRANSACTION and hands the step to the wrapped callback. proxy
 * returns a binder that already is a ProfileCallback as it is; any other binder it wraps so that
 * each step writes the same token and string.
 */
package clash.remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel

/**
 * Lets a remote profile manager reach a ProfileCallback of this process.
 */
class CallbackBinder(private val callback: ProfileCallback) : Binder(), ProfileCallback by callback {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != IBinder.FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        callback.onStep(data.readString()!!)
        return true
    }

    companion object {
        const val DESCRIPTOR = "com.ixvinia.vpn.clash.service.remote.IProfileCallback"

        /**
         * The callback for a binder received from another process.
         */
        fun proxy(binder: IBinder): ProfileCallback = binder as? ProfileCallback ?: ProfileCallback { step ->
            val data = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                data.writeString(step)
                // FLAG_ONEWAY with no reply parcel, so the call returns without waiting for the
                // other process.
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY)
            } finally {
                data.recycle()
            }
        }
    }
}
