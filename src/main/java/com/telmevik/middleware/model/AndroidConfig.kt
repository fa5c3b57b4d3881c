package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Android part of the system info: country codes in which the app must not be used.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AndroidConfig(
    val excludedLocation: List<String> = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(excludedLocation)
    }

    companion object CREATOR : Parcelable.Creator<AndroidConfig> {
        override fun createFromParcel(parcel: Parcel): AndroidConfig =
            AndroidConfig(parcel.createStringArrayList()!!)

        override fun newArray(size: Int): Array<AndroidConfig?> = arrayOfNulls(size)
    }
}
