package app.breach.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailEntity(
    val id: Int,

    val address: String,

    val totalNumber: Int,

    val breachNumber: Int,

    val resolvedNumber: Int,

    val addTime: Long,

    val updateTime: Long,
) : Parcelable
