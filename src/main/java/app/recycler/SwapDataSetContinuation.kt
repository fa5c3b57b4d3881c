@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.recycler

import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.reflect.KMutableProperty0

// Resumes swapDataSet after a suspension; ContinuationImpl is internal to the standard library
class SwapDataSetContinuation<H : RecyclerView.ViewHolder, T>(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var dataSetHolder: KMutableProperty0<List<T>>? = null
    var items: List<T>? = null
    var adapter: RecyclerView.Adapter<H>? = null
    var result: Result<Any?>? = null
    /**
     * invokeSuspend ORs the sign bit into label on every resume, so label is always negative when
     * swapDataSet is re-entered from here.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return swapDataSet(null, null, null, this)
    }
}
