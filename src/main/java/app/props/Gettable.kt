package app.props

/**
 * V is out so that covariant subtypes such as Readable can extend it.
 */
interface Gettable<out V> : Accessible<V>
