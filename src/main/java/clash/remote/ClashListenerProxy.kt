package clash.remote

import android.os.IBinder
import android.os.Parcel
import core.model.LogMessage

/**
 * A ClashListener living in another process; each log line is sent one-way.
 */
class ClashListenerProxy(private val binder: IBinder) : ClashListener {
    override fun onLog(message: LogMessage) {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.ixvinia.vpn.clash.service.remote.IClashListener")
            message.writeToParcel(data, 0)
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
