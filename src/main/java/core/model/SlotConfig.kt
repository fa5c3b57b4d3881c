package core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Values that override the loaded profile; a null field keeps the profile's own value.
 */
data class SlotConfig(val mode: String? = null, val logLevel: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mode)
        parcel.writeString(logLevel)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlotConfig> {
            override fun createFromParcel(parcel: Parcel) = SlotConfig(parcel.readString(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<SlotConfig>(size)
        }
    }
}
