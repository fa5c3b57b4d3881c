/*
 * Rebuilds a VMessNode from a Parcel by reading fourteen strings in the order writeToParcel writes
 * them.
 */
package com.ixvinia.vpn.clash.business.data.entity

import android.os.Parcel
import android.os.Parcelable

class VMessNodeCreator : Parcelable.Creator<VMessNode> {
    override fun createFromParcel(parcel: Parcel): VMessNode {
        // The !! never fails for parcels from writeToParcel, since every field written is
        // non-null.
        return VMessNode(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<VMessNode?> {
        return arrayOfNulls(size)
    }
}
