/*
 * Holds one VMess node as fourteen string fields, all defaulting to empty. Moshi reads it from
 * JSON, Android passes it between components as a Parcelable, and toClashProxy turns it into a
 * ProxyNode. writeToParcel and VMessNodeCreator must keep the same field order.
 */
package com.ixvinia.vpn.clash.business.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import proxy.ProxyNode

@Keep
@JsonClass(generateAdapter = true)
data class VMessNode(
    val v: String = "",
    val id: String = "",
    val ps: String="",
    val add: String = "",
    val aid: String = "",
    val net: String = "",
    val scy: String = "",
    val sni: String = "",
    val tls: String = "",
    val alpn: String = "",
    val host: String = "",
    val path: String = "",
    val port: String = "",
    val type: String ="",
): Parcelable{
    /**
     * Copies name, server, port, cipher, uuid, alterId, network and ws path and host into a new
     * ProxyNode; v, sni, alpn and type are not carried over. An empty or non-numeric port or aid,
     * including the default, makes toInt throw NumberFormatException.
     */
    fun toClashProxy(): ProxyNode {
        val vmessNode = this
        val proxyNode = ProxyNode()
        proxyNode.name = vmessNode.ps
        proxyNode.type = "vmess"
        proxyNode.server = vmessNode.add
        proxyNode.port = vmessNode.port.toInt()
        proxyNode.cipher = vmessNode.scy
        proxyNode.uuid = vmessNode.id
        proxyNode.alterId = vmessNode.aid.toInt()
        proxyNode.network = vmessNode.net
        // Only the exact string "tls" sets the flag; any other value leaves tls as ProxyNode sets
        // it.
        if (vmessNode.tls == "tls"){
            proxyNode.tls = true
        }
        proxyNode.wsPath = vmessNode.path
        proxyNode.wsHost = vmessNode.host

        return proxyNode


    }

    override fun describeContents(): Int {

        return 0
    }

    /**
     * VMessNodeCreator reads these back by position, so reordering either side silently swaps
     * values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.v)
        out.writeString(this.id)
        out.writeString(this.ps)
        out.writeString(this.add)
        out.writeString(this.aid)
        out.writeString(this.net)
        out.writeString(this.scy)
        out.writeString(this.sni)
        out.writeString(this.tls)
        out.writeString(this.alpn)
        out.writeString(this.host)
        out.writeString(this.path)
        out.writeString(this.port)
        out.writeString(this.type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VMessNode> = VMessNodeCreator()
    }
}
