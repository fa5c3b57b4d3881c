/*
 * Holds one server entry as 25 mutable properties, each read from the JSON key of the same name.
 * It also travels through Android Parcels. writeToParcel writes the properties in declaration
 * order, and createFromParcel reads them back by position, so both lists must keep the same order
 * and the same mix of Int and String. A mismatch would shift every later value.
 */
package com.ixvinia.vpn.clash.business.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter, and any key missing from the JSON falls back to the
 * default shown, "" for strings and 0 for ints.
 */
@JsonClass(generateAdapter = true)
@Keep
data class VpnNode(
    @Json(name = "account")
    var account: String = "",
    @Json(name = "aid")
    var aid: Int = 0,
    @Json(name = "alive")
    var alive: Int = 0,
    @Json(name = "alpn")
    var alpn: String = "",
    @Json(name = "connections")
    var connections: Int = 0,
    @Json(name = "domain")
    var domain: String = "",
    @Json(name = "encryption")
    var encryption: String = "",
    @Json(name = "flow")
    var flow: String = "",
    @Json(name = "grpcPort")
    var grpcPort: Int = 0,
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "ip")
    var ip: String = "",
    @Json(name = "locationId")
    var locationId: Int = 0,
    @Json(name = "name")
    var name: String = "",
    @Json(name = "password")
    var password: String = "",
    @Json(name = "path")
    var path: String = "",
    @Json(name = "port")
    var port: Int = 0,
    @Json(name = "protocol")
    var protocol: String = "",
    @Json(name = "security")
    var security: String = "",
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "tag")
    var tag: String = "",
    @Json(name = "transfer")
    var transfer: String = "",
    @Json(name = "type")
    var type: Int = 0,
    @Json(name = "url")
    var url: String = "",
    @Json(name = "user")
    var user: String = "",
    @Json(name = "vendor")
    var vendor: String = ""
) : Parcelable {
    /**
     * Returns 0 because the parcel holds only strings and ints and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each string property is non-null by type, so every writeString here writes a real value,
     * which the readString()!! calls in createFromParcel rely on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(account)
        dest.writeInt(aid)
        dest.writeInt(alive)
        dest.writeString(alpn)
        dest.writeInt(connections)
        dest.writeString(domain)
        dest.writeString(encryption)
        dest.writeString(flow)
        dest.writeInt(grpcPort)
        dest.writeInt(id)
        dest.writeString(ip)
        dest.writeInt(locationId)
        dest.writeString(name)
        dest.writeString(password)
        dest.writeString(path)
        dest.writeInt(port)
        dest.writeString(protocol)
        dest.writeString(security)
        dest.writeInt(status)
        dest.writeString(tag)
        dest.writeString(transfer)
        dest.writeInt(type)
        dest.writeString(url)
        dest.writeString(user)
        dest.writeString(vendor)
    }

    /**
     * JvmField exposes CREATOR as a plain static field, which is where Android looks for a
     * Parcelable's creator.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnNode> = VpnNodeCreator()
    }

    class VpnNodeCreator : Parcelable.Creator<VpnNode> {

        /**
         * Arguments are positional and follow the order of writeToParcel: for example, the first
         * readInt fills aid and the second fills alive, so swapping two writes of the same type
         * would silently swap values.
         */
        override fun createFromParcel(source: Parcel): VpnNode =
            VpnNode(
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
            )

        /**
         * Array slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<VpnNode?> = arrayOfNulls(size)
    }
}
