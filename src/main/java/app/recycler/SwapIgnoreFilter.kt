/*
 * A suspend lambda that decides whether a list swap can be skipped, without suspending. invoke and
 * create build fresh copies bound to the given continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.recycler

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.CoroutineScope

internal class SwapIgnoreFilter(
    private val ignore: Boolean,
    private val dataSetHolder: KMutableProperty0<List<Any?>>,
    private val newItems: List<Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Boolean>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? =
        ignore && dataSetHolder.get() == newItems

    override fun invoke(scope: CoroutineScope, completion: Continuation<Boolean>): Any? =
        SwapIgnoreFilter(ignore, dataSetHolder, newItems, completion as Continuation<Any?>)
            .invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SwapIgnoreFilter(ignore, dataSetHolder, newItems, completion as Continuation<Any?>)
}
