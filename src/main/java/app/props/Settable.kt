package app.props

interface Settable<V> : Readable<V>, Gettable<V> {
    /**
     * V is invariant here because set consumes it, while Readable only produces it.
     */
    fun set(value: V)
}
