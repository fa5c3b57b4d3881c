/*
 * Sealed progress states: three fixed markers plus Progress carrying a Float.
 */
package app.progress

sealed class ProgressState {
    object Done : ProgressState()
    object Started : ProgressState()
    object Indeterminate : ProgressState()

    data class Progress(val progress: Float) : ProgressState()
}
