/*
 * Parcelable pair of upload and download counts, held as Long values.
 */
package core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrafficInfo(val upload: Long, val download: Long) : Parcelable
