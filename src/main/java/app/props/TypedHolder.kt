package app.props

interface TypedHolder {
    /**
     * Refers to a Typed through a property instead of extending Typed.
     */
    val type: Typed
}
