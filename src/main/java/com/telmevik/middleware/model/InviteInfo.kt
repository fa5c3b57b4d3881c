/*
 * Holds optional invite settings (duration, days, inviteNum and url), all nullable and mutable,
 * read from JSON under their own names and copied through a Parcel.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class InviteInfo(
        @Json(name = "duration")
        var duration : Int? = null,
        @Json(name = "days")
        var days: Int? = null,
        @Json(name = "inviteNum")
        var inviteNum: Int? = null,
        @Json(name = "url")
        var url : String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int is written as a flag, 0 for null or 1 followed by the value; duration 5
     * and days null give 1, 5, 0. url relies on writeString accepting null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            if (duration == null) writeInt(0) else {
                writeInt(1)
                writeInt(duration!!)
            }
            if (days == null) writeInt(0) else {
                writeInt(1)
                writeInt(days!!)
            }
            if (inviteNum == null) writeInt(0) else {
                writeInt(1)
                writeInt(inviteNum!!)
            }
            writeString(url)

        }
    }

    companion object CREATOR : Parcelable.Creator<InviteInfo> {
        override fun createFromParcel(parcel: Parcel): InviteInfo {
            // Kotlin evaluates the arguments left to right, so each flag is read just before its
            // value, mirroring the order used by writeToParcel.
            return InviteInfo(
                    if (parcel.readInt() ==0) null else parcel.readInt(),
                    if (parcel.readInt() ==0) null else parcel.readInt(),
                    if (parcel.readInt() ==0) null else parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InviteInfo?> {
            return arrayOfNulls(size)
        }
    }


}
