/*
 * Immutable snapshot of the loaded flag, mode string and tun-running flag.
 */
package core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the three constructor properties.
 */
@Parcelize
data class ClashState(val loaded: Boolean, val mode: String, val tunRunning: Boolean) : Parcelable
