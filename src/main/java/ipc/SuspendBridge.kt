package ipc

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Server half of a suspending binder call: the caller appends a callback binder after the
 * arguments, and the result parcel is sent to it once the call has finished.
 */
object SuspendBridge {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun execute(data: Parcel, reply: Parcel, block: suspend (Parcel) -> Unit) {
        val callback = data.readStrongBinder()
        reply.writeNoException()
        scope.launch {
            val result = Parcel.obtain()
            try {
                try {
                    block(result)
                } catch (e: Exception) {
                    result.setDataSize(0)
                    result.writeException(e as? IllegalArgumentException ?: IllegalStateException(e.message, e))
                }
                callback.transact(IBinder.FIRST_CALL_TRANSACTION, result, null, IBinder.FLAG_ONEWAY)
            } finally {
                result.recycle()
            }
        }
    }
}

/**
 * Client half: suspends until the callback brings the result, which is copied into reply.
 */
suspend fun IBinder.suspendTransact(code: Int, data: Parcel, reply: Parcel) {
    suspendCancellableCoroutine { cont ->
        val callback = object : Binder() {
            override fun onTransact(code: Int, result: Parcel, r: Parcel?, flags: Int): Boolean {
                reply.appendFrom(result, 0, result.dataSize())
                reply.setDataPosition(0)
                cont.resume(Unit)
                return true
            }
        }
        data.writeStrongBinder(callback)
        val ack = Parcel.obtain()
        try {
            transact(code, data, ack, 0)
            ack.readException()
        } finally {
            ack.recycle()
        }
    }
}
