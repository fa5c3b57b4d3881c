/*
 * Holds one Trojan server entry as thirteen string fields, each defaulting to an empty string. It
 * can be read from JSON through Moshi, passed between Android components as a Parcelable, and
 * turned into a ProxyNode for Clash. writeToParcel and createFromParcel must keep the same field
 * order.
 */
package com.ixvinia.vpn.clash.business.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import proxy.ProxyNode
import app.util.CommonUtils

@Keep
@JsonClass(generateAdapter = true)
data class TrojanNode(
    val sni: String = "",
    val tls: String = "",
    val alpn: String = "",
    val flow: String = "",
    val host: String = "",
    val path: String = "",
    val port: String = "",
    val type: String = "",
    val address: String = "",
    val network: String = "",
    val remarks: String = "",
    val password: String = "",
    val allowInsecure: String = "",
) : Parcelable {
    override fun describeContents() = 0


    /**
     * Writes every field in declaration order. createFromParcel reads them back by position, so
     * adding or reordering a field needs the same change in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sni)
        parcel.writeString(tls)
        parcel.writeString(alpn)
        parcel.writeString(flow)
        parcel.writeString(host)
        parcel.writeString(path)
        parcel.writeString(port)
        parcel.writeString(type)
        parcel.writeString(address)
        parcel.writeString(network)
        parcel.writeString(remarks)
        parcel.writeString(password)
        parcel.writeString(allowInsecure)
    }


    companion object CREATOR : Parcelable.Creator<TrojanNode> {
        /**
         * The non-null assertions hold for parcels written by writeToParcel, since every field is
         * non-null. The thirteen reads fill the constructor parameters in order.
         */
        override fun createFromParcel(parcel: Parcel): TrojanNode {
            return TrojanNode(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrojanNode?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Copies name, server, port, TLS, certificate check, SNI, password and transport fields. alpn,
     * flow and this entry's type are not carried over, and the proxy type is fixed to trojan.
     */
    fun toClashProxy(): ProxyNode {
        return ProxyNode().apply {
            name = this@TrojanNode.remarks
            type = "trojan"
            server = this@TrojanNode.address
            // port must hold decimal integer text; an empty or non-numeric value makes parseInt
            // throw NumberFormatException.
            port = Integer.parseInt(this@TrojanNode.port)
            // Only the exact string tls turns TLS on; any other value leaves ProxyNode's own
            // setting untouched.
            if (this@TrojanNode.tls == "tls") {
                tls = true
            }
            // parseBoolean gives true only for true in any letter case, so 1 or an empty string
            // gives false.
            skipCertVerify = java.lang.Boolean.parseBoolean(this@TrojanNode.allowInsecure)
            // server already holds address here. When CommonUtils.isValidIpAddress accepts it, sni
            // comes from the sni field, else from host, else stays unset. Otherwise the server
            // name itself becomes the SNI, and both fields are ignored.
            if (CommonUtils.isValidIpAddress(server)) {
                if (!this@TrojanNode.sni.isBlank()) {
                    sni = this@TrojanNode.sni
                } else if (!this@TrojanNode.host.isBlank()) {
                    sni = this@TrojanNode.host
                }
            } else {
                sni = server
            }
            password = this@TrojanNode.password
            network = this@TrojanNode.network
            wsPath = this@TrojanNode.path
            wsHost = this@TrojanNode.host
        }
    }
}
