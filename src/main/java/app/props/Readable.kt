package app.props

import functions.Producer

/**
 * V is out, so a Readable of a subtype fits where a supertype is expected.
 */
interface Readable<out V> : Gettable<V>, Producer<V> {
    fun get(): V
}
