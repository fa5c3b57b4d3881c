/*
 * Immutable start, top, end and bottom inset values, with one shared all-zero instance.
 */
package ui.insets

data class Insets(@JvmField val start: Int, @JvmField val top: Int, @JvmField val end: Int, @JvmField val bottom: Int) {
    companion object {
        @JvmField
        val EMPTY = Insets(0, 0, 0, 0)
    }
}
