/*
 * Holds an id, an ip and config as plain strings, and parcels them as an int then two strings; the
 * creator reads them back in that same order into the constructor.
 */
package com.ixvinia.vpn.clash.business.data.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class NodeEntityString(
    val id: Int = 0,
    val ip: String = "",
    val config: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This order must match the order of the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(ip)
            writeString(config)
        }
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NodeEntityString> = NodeEntityStringCreator()
    }

    class NodeEntityStringCreator : Parcelable.Creator<NodeEntityString> {

        override fun createFromParcel(parcel: Parcel): NodeEntityString {
            return NodeEntityString(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NodeEntityString?> {
            return arrayOfNulls(size)
        }
    }

}
