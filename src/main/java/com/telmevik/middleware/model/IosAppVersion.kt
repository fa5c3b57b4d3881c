/*
 * Holds one app version record with a default for every property, so it can be built even when
 * some values are absent. It also moves between Android components through a Parcel as nine values
 * in a fixed order.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IosAppVersion(
    val hideVersion: String = "",
    val hideId: Int = 0,
    val forced: Boolean = false,
    val remark: String = "",
    val id: Int = 0,
    val rid: Int = 0,
    val version: String = "",
    val url: String = "",
    val hideRid: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IosAppVersion> = object : Parcelable.Creator<IosAppVersion> {
            override fun createFromParcel(parcel: Parcel): IosAppVersion {
                // Reads the values in exactly the order writeToParcel writes them. Reordering
                // either side silently swaps values of the same type, and the !! makes a null
                // string throw.
                return IosAppVersion(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0, parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<IosAppVersion?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hideVersion)
        parcel.writeInt(hideId)
        // The Boolean is stored as an int, 1 for true and 0 for false, and createFromParcel turns
        // it back by comparing with zero.
        parcel.writeInt(if (forced) 1 else 0)
        parcel.writeString(remark)
        parcel.writeInt(id)
        parcel.writeInt(rid)
        parcel.writeString(version)
        parcel.writeString(url)
        parcel.writeInt(hideRid)
    }
}
