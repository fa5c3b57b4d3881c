package app.props

/**
 * Both T and V must be non-null types here.
 */
interface Bindable<T : Any, V : Any> : Accessor<T, V>, Gettable<V>
