/*
 * Holds one email address's record: an id, the address, three integer counts and two long
 * timestamps, made Parcelable through Parcelize.
 */
package app.breach.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailEntity(
    @JvmField
    val emailId: Int,

    @JvmField
    val address: String,

    @JvmField
    val totalNumber: Int,

    @JvmField
    val breachNumber: Int,

    @JvmField
    val resolvedNumber: Int,

    @JvmField
    val addTime: Long,

    @JvmField
    val updateTime: Long,
) : Parcelable
