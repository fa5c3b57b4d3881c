/*
 * Carries an id, an ip and a list of ServerNode entries, and parcels them as id, ip, list size,
 * then each node written inline. Reading mirrors that order exactly, so a new field must go in the
 * same place on both sides.
 */
package com.ixvinia.vpn.clash.business.data.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NodeEntity(
    val id: Int = 0,
    val ip: String = "",
    val config: List<ServerNode> = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(ip)
            writeInt(config.size)

            config.forEach {
                // Nodes are written without a class name, so the reader must rebuild them with
                // ServerNode.CREATOR directly.
                it.writeToParcel(this, flags)
            }
        }
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NodeEntity> = NodeEntityCreator()
    }

    class NodeEntityCreator : Parcelable.Creator<NodeEntity> {

        override fun createFromParcel(parcel: Parcel): NodeEntity {
            val id = parcel.readInt()
            // The !! relies on ip having been written from the non-null property.
            val ip = parcel.readString()!!
            val listSize = parcel.readInt()
            val config = MutableList(listSize) {
                ServerNode.CREATOR.createFromParcel(parcel)
            }
            return NodeEntity(id, ip, config)

        }

        override fun newArray(size: Int): Array<NodeEntity?> {
            return arrayOfNulls(size)
        }
    }

}
