/*
 * Wraps a symbol string, which toString prints in angle brackets: "x" prints as <x>.
 */
package atomics

class Marker(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
