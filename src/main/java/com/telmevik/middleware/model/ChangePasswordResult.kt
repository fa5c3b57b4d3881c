/*
 * Holds a password-change outcome and copies it through an Android Parcel, writing success as an
 * int and then errorMessage, with CREATOR reading them back in that same order.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChangePasswordResult(
        val success: Boolean = false,
        val errorMessage: String = ""
        ) : Parcelable
{

    // success goes as 1 or 0, since the reader treats any non-zero int as true.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (success)
                writeInt(1)
            else
                writeInt(0)
            writeString(errorMessage)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangePasswordResult> {
        override fun createFromParcel(parcel: Parcel): ChangePasswordResult {
            // errorMessage is a non-null String when written, so the !! holds for parcels produced
            // by writeToParcel.
            return ChangePasswordResult(
                parcel.readInt() !=0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChangePasswordResult?> {
            return arrayOfNulls(size)
        }
    }
}
