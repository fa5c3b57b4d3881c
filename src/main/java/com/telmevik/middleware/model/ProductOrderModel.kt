/*
 * Pairs a product id with an order id and carries them between Android components as a Parcelable,
 * writing the string and then the long and reading them back in that order.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProductOrderModel(val productId: String, val orderId: Long) : Parcelable {
    /**
     * The cast throws if the parcel holds null where productId is expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeLong(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOrderModel> {
        override fun createFromParcel(parcel: Parcel): ProductOrderModel {
            return ProductOrderModel(parcel)
        }

        override fun newArray(size: Int): Array<ProductOrderModel?> {
            return arrayOfNulls(size)
        }
    }
}
