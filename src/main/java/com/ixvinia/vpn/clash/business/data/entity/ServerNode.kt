/*
 * Holds one server entry: an id, a type, a node id, a config string, and three lists of
 * protocol-specific nodes. It can be passed through an Android Parcel. The parcel layout is the
 * four scalar fields, then each list as a count followed by that many elements, in the order
 * vmess, trojan, shadowsocks. writeToParcel and the private constructor must keep this order in
 * step, because a Parcel carries no field names.
 */
package com.ixvinia.vpn.clash.business.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServerNode(
    val id: Int = 0,
    val type: String = "",
    val nodeId: Int = 0,
    val config: String = "",
    var vmess: List<VMessNode> = listOf(),
    var trojan: List<TrojanNode> = listOf(),
    var shadowsocks: List<ShadowsocksNode> = listOf()
) : Parcelable {
    /**
     * Reads fields strictly in the order writeToParcel wrote them; readString()!! throws if a null
     * string was written, which the non-null properties rule out.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,

        mutableListOf<VMessNode>().apply {
            // A count of 0 yields an empty list; e.g. a written 2 makes this loop read two
            // VMessNode records before the trojan count is read.
            val vmessSize = parcel.readInt()
            for (i in 0 until vmessSize) {
                add(VMessNode.CREATOR.createFromParcel(parcel))
            }
        },

        mutableListOf<TrojanNode>().apply {
            val trojanSize = parcel.readInt()
            for (i in 0 until trojanSize) {
                add(TrojanNode.CREATOR.createFromParcel(parcel))
            }
        },

        mutableListOf<ShadowsocksNode>().apply {
            val ssSize = parcel.readInt()
            for (i in 0 until ssSize) {
                add(ShadowsocksNode.CREATOR.createFromParcel(parcel))
            }
        }
    )

    companion object CREATOR : Parcelable.Creator<ServerNode> {
        override fun createFromParcel(parcel: Parcel): ServerNode {
            return ServerNode(parcel)
        }

        override fun newArray(size: Int): Array<ServerNode?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeInt(nodeId)
        parcel.writeString(config)

        parcel.writeInt(vmess.size)
        vmess.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(trojan.size)
        trojan.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(shadowsocks.size)
        shadowsocks.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
