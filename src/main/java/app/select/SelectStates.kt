/*
 * Holds four named Marker constants for select states and one shared SelectCounter. The markers
 * are assigned in init, which runs when the object is first accessed.
 */
package app.select

import atomics.Marker

internal object SelectStates {
    @JvmField
    val NOT_SELECTED: Marker
    @JvmField
    val ALREADY_SELECTED: Marker
    @JvmField
    val UNDECIDED: Marker
    @JvmField
    val RESUMED: Marker
    @JvmField
    val COUNTER = SelectCounter()

    init {
        NOT_SELECTED = Marker("NOT_SELECTED")
        ALREADY_SELECTED = Marker("ALREADY_SELECTED")
        UNDECIDED = Marker("UNDECIDED")
        RESUMED = Marker("RESUMED")
    }
}
