package app.breach.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only id and email are required; every breach detail may be null.
 */
@Parcelize
data class ResolvedBreachEntity(
    val id: Int,

    val email: String,

    val name: String?,

    val title: String?,

    val domain: String?,

    val breachDate: String?,
) : Parcelable
