package app.props

interface Bounded : Typed {
    /**
     * Each bound is wrapped in a TypedHolder rather than listed as a bare Typed.
     */
    val upperBounds: List<TypedHolder>
}
