/*
 * Holds a list of parcelable proxies and moves it through a Parcel as a count followed by each
 * element written with writeParcelable, which CREATOR reads back in that order. The type argument
 * is not kept, so the creator returns NodeConfig<*> and callers cast back.
 */
package com.ixvinia.vpn.clash.business.data.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NodeConfig<T : Parcelable>(val proxies: List<T> = emptyList()) : Parcelable {
    override fun describeContents(): Int = 0


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many elements to read before the
        // first one.
        parcel.writeInt(proxies.size)
        proxies.forEach {
            parcel.writeParcelable(it, flags)
        }
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NodeConfig<*>> = NodeConfigCreator()
    }

    class NodeConfigCreator : Parcelable.Creator<NodeConfig<*>> {

        override fun createFromParcel(parcel: Parcel): NodeConfig<*> {
            val proxies = MutableList(parcel.readInt()) {
                parcel.readParcelable<Parcelable>(NodeConfig::class.java.classLoader)
            }
            @Suppress("UNCHECKED_CAST")
            return NodeConfig(proxies as List<Parcelable>)

        }

        override fun newArray(size: Int): Array<NodeConfig<*>?> {
            return arrayOfNulls(size)
        }
    }
}
