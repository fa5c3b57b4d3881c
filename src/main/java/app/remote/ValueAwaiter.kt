/*
 * Lets coroutines suspend until a non-null value is present: await returns at once if one is held,
 * otherwise it parks a callback that setValue resumes with the next non-null value. Setting null
 * only clears the held value and leaves waiters parked. Every read and change of the value and the
 * waiter set happens under the instance lock.
 */
package app.remote

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class ValueAwaiter<T> {
    private val waiters: MutableSet<ValueCallback<T>> = LinkedHashSet()
    private var value: T? = null

    suspend fun await(): T {
        return suspendCancellableCoroutine { cont ->
            val callback: ValueCallback<T> = ContinuationCallback(cont)
            // Cancellation drops the callback, so a later setValue does not resume a continuation
            // that was already cancelled.
            cont.invokeOnCancellation {
                synchronized(this@ValueAwaiter) {
                    waiters.remove(callback)
                }
            }

            synchronized(this@ValueAwaiter) {
                value.also { it ->
                    if (it == null) {
                        waiters.add(callback)
                    } else {
                        callback.accept(it)
                    }
                }
            }
        }
    }

    fun interface ValueCallback<T> {
        fun accept(value: T)
    }

    class ContinuationCallback<T>(private val continuation: CancellableContinuation<T>) : ValueCallback<T> {
        override fun accept(value: T) {
            continuation.resume(value)
        }
    }

    fun setValue(newValue: T?) {
        synchronized(this) {
            value = newValue
            if (newValue != null) {
                for (waiter in waiters) {
                    waiter.accept(newValue)
                }
                waiters.clear()
            }
        }
    }
}
