/*
 * Carries no data. Parceling writes a single int 1, and reading consumes that int and returns a
 * new empty instance.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**  登录返回信息
 * @ClassName: VerifyResultModel
 */
@Keep
class VerifyResultModel() : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<VerifyResultModel> {
        override fun createFromParcel(parcel: Parcel): VerifyResultModel {
            // The value is discarded but still read, so the parcel position stays matched to what
            // writeToParcel wrote.
            parcel.readInt()
            return VerifyResultModel()
        }

        override fun newArray(size: Int): Array<VerifyResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
