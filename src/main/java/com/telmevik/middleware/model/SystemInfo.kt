/*
 * Bundles a CloudflareIPLIST and an AndroidConfig, each defaulting to a freshly constructed
 * instance. It is read from JSON by SystemInfoJsonAdapter and transferred as a Parcelable by
 * delegating to each nested type's own parcel code.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SystemInfo(
    val cloudflareIPLIST: CloudflareIPLIST = CloudflareIPLIST(),
    val androidConfig : AndroidConfig = AndroidConfig(),
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the nested objects one after the other into the same parcel, so their relative order
     * is the only boundary between them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        cloudflareIPLIST.writeToParcel(out, flags)
        androidConfig.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<SystemInfo> {
        /**
         * Must read CloudflareIPLIST first and AndroidConfig second, matching writeToParcel,
         * because each creator consumes its part of the shared parcel.
         */
        override fun createFromParcel(parcel: Parcel): SystemInfo {
            return SystemInfo(
                CloudflareIPLIST.CREATOR.createFromParcel(parcel),
                AndroidConfig.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SystemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
