/*
 * Holds a list of strings under the JSON key "ALL", defaulting to empty, and copies it through a
 * Parcel as a single string list.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CloudflareIPLIST(
        @Json(name = "ALL")
        val aLL : List<String> = emptyList()
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<CloudflareIPLIST> {
        override fun createFromParcel(parcel: Parcel): CloudflareIPLIST {
            // Reads the list written by writeToParcel; aLL has a non-null type, so the !! holds
            // for parcels written by writeToParcel.
            return CloudflareIPLIST(parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<CloudflareIPLIST?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(aLL)
    }
}
