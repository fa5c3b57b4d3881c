/*
 * Carries one breach entry tied to an email string, with an optional name, title, domain and date,
 * made Parcelable through Parcelize.
 */
package app.breach.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResolvedBreachEntity(
    @JvmField
    val resolvedId: Int,

    @JvmField
    val email: String,

    @JvmField
    val name: String?,

    @JvmField
    val title: String?,

    @JvmField
    val domain: String?,

    @JvmField
    val breachDate: String?,
) : Parcelable
