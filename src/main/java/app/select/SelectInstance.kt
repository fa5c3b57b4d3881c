package app.select

import atomics.AtomicDescriptor

import disposal.Disposable

import kotlin.coroutines.Continuation

/**
 * Instance of a `select` expression.
 *
 * @param R type of the `select` expression.
 **/
public interface SelectInstance<in R> {
    public fun trySelectAtomic(descriptor: AtomicDescriptor): Any?

    public fun trySelect(): Any?

    public val isSelected: Boolean

    public val isCancelled: Boolean

    public val context: Continuation<R>

    public fun resumeWithException(exception: Throwable)

    public fun disposeOnSelect(handle: Disposable)

}
