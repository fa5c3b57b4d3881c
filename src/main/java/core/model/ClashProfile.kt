/*
 * Parcelable value carrying a profile path, mode, log level and port.
 */
package core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClashProfile(val path: String, val mode: String, val logLevel: String, val port: Int) : Parcelable
