/*
 * Launches from a subclass run on Dispatchers.Default and are cancelled when the service is
 * destroyed.
 */
package app.service

import android.app.Service
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * 具备协程域能力的Service抽象基类。
 */
abstract class ScopedService : Service(), CoroutineScope {

    /**
     * CoroutineScope() adds a Job, so the cancel in onDestroy has something to cancel.
     */
    private val context = CoroutineScope(Dispatchers.Default)
    final override val coroutineContext: CoroutineContext get() = context.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the Job, which stops every coroutine launched from this service.
        cancel()
    }
}
