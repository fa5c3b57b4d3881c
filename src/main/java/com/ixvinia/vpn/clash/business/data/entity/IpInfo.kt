/*
 * Holds location fields from a JSON lookup result; Moshi reads and writes it through
 * IpInfoJsonAdapter, with the JSON key "as" mapped to asX. It can also be passed through an
 * Android Parcel, using a hand-written format in writeToParcel and CREATOR that must keep the same
 * field order on both sides. Every field is mutable and nullable, and each defaults to null.
 */
package com.ixvinia.vpn.clash.business.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IpInfo(
    @Json(name = "status")
    var status: String? = null,
    @Json(name = "country")
    var country: String? = null,
    @Json(name = "countryCode")
    var countryCode: String? = null,
    @Json(name = "region")
    var region: String? = null,
    @Json(name = "regionName")
    var regionName: String? = null,
    @Json(name = "city")
    var city: String? = null,
    @Json(name = "zip")
    var zip: String? = null,
    @Json(name = "lat")
    var lat: Double? = null,
    @Json(name = "lon")
    var lon: Double? = null,
    @Json(name = "timezone")
    var timezone: String? = null,
    @Json(name = "isp")
    var isp: String? = null,
    @Json(name = "org")
    var org: String? = null,
    @Json(name = "as")
    var asX: String? = null,
    @Json(name = "query")
    var query: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, and createFromParcel reads them back by position, so
     * reordering either side shifts values into the wrong fields without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(country)
        dest.writeString(countryCode)
        dest.writeString(region)
        dest.writeString(regionName)
        dest.writeString(city)
        dest.writeString(zip)
        // Parcel has no nullable double, so a flag Int of 0 or 1 comes first; a null lat writes
        // only the 0, and a present one writes 1 followed by the value.
        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat!!)
        }
        if (lon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lon!!)
        }
        dest.writeString(timezone)
        dest.writeString(isp)
        dest.writeString(org)
        dest.writeString(asX)
        dest.writeString(query)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IpInfo> = object : Parcelable.Creator<IpInfo> {
            // Reads in exactly the writeToParcel order; for lat and lon a flag Int of 0 gives
            // null, otherwise the following double is read.
            override fun createFromParcel(source: Parcel): IpInfo {
                return IpInfo(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readDouble(),
                    if (source.readInt() == 0) null else source.readDouble(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<IpInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
