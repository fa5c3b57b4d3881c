package app.props

/**
 * Adds a title and description to the Container and Typed contracts.
 */
interface Labeled<T : Any> : Container, Typed {
    val title: String
    val description: String
}
