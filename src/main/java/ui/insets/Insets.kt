package ui.insets

/**
 * Holds four side offsets, using start and end rather than left and right.
 */
data class Insets(val start: Int, val top: Int, val end: Int, val bottom: Int) {
    companion object {
        @JvmField
        val EMPTY = Insets(0, 0, 0, 0)
    }
}
