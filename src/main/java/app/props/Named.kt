package app.props

interface Named {
    val name: String
}
