/*
 * Holds one Shadowsocks server's connection fields as strings, passes them through a Parcel in
 * declaration order, and maps them to a ProxyNode of type "ss" through toClashProxy.
 */
package com.ixvinia.vpn.clash.business.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import proxy.ProxyNode

@Keep
@JsonClass(generateAdapter = true)
data class ShadowsocksNode(
    val port: String = "",
    val address: String = "",
    val remarks: String = "",

    val password: String = "",
    val encryptmethod: String = "",
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ShadowsocksNode> {
        override fun createFromParcel(parcel: Parcel): ShadowsocksNode {
            return ShadowsocksNode(parcel)
        }

        override fun newArray(size: Int): Array<ShadowsocksNode?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Must read the five strings in the same order that writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,

        parcel.readString()!!,
        parcel.readString()!!,
    )

    /**
     * port.toInt() throws NumberFormatException when port is not a decimal integer, including the
     * empty default; remarks becomes the node name and encryptmethod the cipher.
     */
    fun toClashProxy(): ProxyNode {
        val node = ProxyNode()
        node.name = remarks
        node.type = "ss"
        node.port = port.toInt()
        node.server = address
        node.password = password
        node.cipher = encryptmethod
        return node
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(port)
        parcel.writeString(address)
        parcel.writeString(remarks)

        parcel.writeString(password)
        parcel.writeString(encryptmethod)
    }

    override fun describeContents(): Int {
        return 0
    }
}
