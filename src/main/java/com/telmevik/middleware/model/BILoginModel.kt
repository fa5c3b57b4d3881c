/*
 * Carries the BI session through JSON and parcels: Moshi maps user_id and token to the two
 * nullable fields, and the parcel methods write and read them as strings, so a null field survives
 * both.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The BI session: the user id the BI service knows this install by, and its token.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BILoginModel(
    @Json(name = "user_id")
    val userId: String?,
    @Json(name = "token")
    val token: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the strings back by position, so this write order must match its read
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<BILoginModel> {
        override fun createFromParcel(parcel: Parcel): BILoginModel =
            BILoginModel(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<BILoginModel?> = arrayOfNulls(size)
    }
}
