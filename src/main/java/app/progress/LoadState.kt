/*
 * Defines a sealed load state whose only case is Idle.
 */
package app.progress

sealed class LoadState {
    object Idle : LoadState()
}
