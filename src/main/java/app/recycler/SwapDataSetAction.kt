/*
 * A hand-built suspend lambda that replaces an adapter's list and tells RecyclerView what changed.
 * invoke and create each build a fresh copy bound to the given continuation. invokeSuspend does
 * the swap in one step and never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.recycler

import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.CoroutineScope

internal class SwapDataSetAction<H : RecyclerView.ViewHolder, T>(
    private val dataSetHolder: KMutableProperty0<List<T>>,
    private val newItems: List<T>,
    private val adapter: RecyclerView.Adapter<H>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? = when {
        // Equal sizes, for example 5 old and 5 new items: the list is set, then one
        // notifyItemRangeChanged(0, 5) rebinds the rows in place.
        dataSetHolder.get().size == newItems.size -> {
            dataSetHolder.set(newItems)
            adapter.notifyItemRangeChanged(0, newItems.size)
        }

        else -> {
            // Different sizes, for example 3 to 7 items: removed(0, 3) is sent, then inserted(0,
            // 7). The removal needs the old size, so it must come before set.
            adapter.notifyItemRangeRemoved(0, dataSetHolder.get().size)
            dataSetHolder.set(newItems)
            adapter.notifyItemRangeInserted(0, newItems.size)
        }
    }

    /**
     * Returns the Unit from the notify calls directly, so callers never see a suspension.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        SwapDataSetAction(dataSetHolder, newItems, adapter, completion as Continuation<Any?>)
            .invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SwapDataSetAction(dataSetHolder, newItems, adapter, completion as Continuation<Any?>)
}
