/*
 * Base contract: createIntent builds a launch intent from the input, parseResult turns the
 * returned code and intent into the output, and getSynchronousResult returns null unless
 * overridden.
 */
package activity.contract

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    @Suppress("UNUSED_PARAMETER")
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class SynchronousResult<T>(val value: T)
}
