/*
 * Holds one subscription record that is parsed from JSON by a generated Moshi adapter and passed
 * between Android components as a Parcelable. The JSON keys come from the Json annotations.
 * writeToParcel and CREATOR.createFromParcel must handle the nine fields in the same order and
 * with the same primitive types, or each later value lands in the wrong property.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SubscriptionInfo(
    @Json(name = "duration") var duration: Int = 0,
    @Json(name = "googleProductId") var googleProductId: String?,
    @Json(name = "id") var id: Int = 0,
    @Json(name = "logo") var logo: String?,
    @Json(name = "name") var name: String,
    @Json(name = "price") var price: String = "",
    @Json(name = "productId") var productId: String?,
    @Json(name = "remark") var remark: String?,
    @Json(name = "type") var type: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, using writeInt for the three Int fields and
     * writeString for the six String fields, so nullable strings are written as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(duration)
        out.writeString(googleProductId)
        out.writeInt(id)
        out.writeString(logo)
        out.writeString(name)
        out.writeString(price)
        out.writeString(productId)
        out.writeString(remark)
        out.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionInfo> {
        /**
         * Reads back in exactly the order writeToParcel wrote. The non-null name and price values
         * are asserted with !!, so a parcel written by any other layout fails here.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionInfo {
            return SubscriptionInfo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SubscriptionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
