package app.props

import functions.Mapper

interface Accessor<T, V : Any> : Gettable<V>, Mapper<T, V> {
    /**
     * Projection maps T to V like the accessor and also extends Resolvable.
     */
    interface Projection<T, V> : Resolvable, Mapper<T, V>

    /**
     * Reads the value from a supplied target, unlike the no-argument Readable.get().
     */
    fun get(target: T): V
    fun projection(): Projection<T, V>
}
