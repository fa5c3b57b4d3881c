/*
 * Holds an order's prices, order number, and payment and status codes as mutable properties,
 * mapped to JSON through the Json names and passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must read and write the six values in the same order and
 * types: double, long, int, double, int, double.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OrderInfo(
    @Json(name = "discountPrice")
    var discountPrice: Double = 0.0,

    @Json(name = "orderNo")
    var orderNo: Long = 0,

    @Json(name = "payment")
    var payment: Int = 0,

    @Json(name = "realPrice")
    var realPrice: Double = 0.0,

    @Json(name = "status")
    var status: Int = 0,

    @Json(name = "totalPrice")
    var totalPrice: Double = 0.0
) : Parcelable {
  /**
   * Reads values by position, so any change to writeToParcel must be mirrored here or later values
   * are read from the wrong bytes.
   */
  constructor(parcel: Parcel) : this(
      parcel.readDouble(),
      parcel.readLong(),
      parcel.readInt(),
      parcel.readDouble(),
      parcel.readInt(),
      parcel.readDouble()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeDouble(discountPrice)
    parcel.writeLong(orderNo)
    parcel.writeInt(payment)
    parcel.writeDouble(realPrice)
    parcel.writeInt(status)
    parcel.writeDouble(totalPrice)
  }

  /**
   * 0 means the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * CREATOR is the name Android looks up to rebuild OrderInfo from a Parcel; newArray only
   * allocates null slots.
   */
  companion object CREATOR : Parcelable.Creator<OrderInfo> {
    override fun createFromParcel(parcel: Parcel): OrderInfo {
      return OrderInfo(parcel)
    }

    override fun newArray(size: Int): Array<OrderInfo?> {
      return arrayOfNulls(size)
    }
  }
}
