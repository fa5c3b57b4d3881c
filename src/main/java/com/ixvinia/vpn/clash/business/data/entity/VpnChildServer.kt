/*
 * Models one server entry that can hold nested entries of its own type, for an expandable list
 * node built on BaseExpandNode, read from JSON by Moshi and passed between Android components as a
 * Parcel. writeToParcel and ParcelCreator must agree on one field order: id, name, type, logo,
 * then a flag and sort, remark, recommend, then a flag, a size and each child in turn. Every new
 * instance starts collapsed, and the parcel form does not store the expansion state.
 */
package com.ixvinia.vpn.clash.business.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@Keep
@JsonClass(generateAdapter = true)
data class VpnChildServer(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: Int,
    @Json(name = "logo")
    val logo: String?,
    @Json(name = "sort")
    val sort: Int?,
    @Json(name = "remark")
    val remark: String?,
    @Json(name = "recommend")
    val recommend: String?,
    @Json(name = "children")
    val children: List<VpnChildServer>?
) : BaseExpandNode(), Parcelable {
    /**
     * Runs on every constructor call, including those from the JSON adapter and ParcelCreator, so
     * an entry stays collapsed unless the JSON adapter sets isExpanded afterwards.
     */
    init {
        isExpanded = false
    }

    // Only expandable when there is more than one child
    override val childNode: MutableList<BaseNode>?
        get() = if (children != null && children.size > 1) {
            // A fresh list is built on each access. Two children return both, while a single child
            // gives null, so the node is treated as a leaf.
            children.toMutableList<BaseNode>()
        } else {
            null
        }

    val isPremium: Boolean
        get() = type == 2

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeString(logo)

        // A Parcel cannot hold a null int, so a 0 or 1 flag comes first. A null sort writes only
        // 0, and sort 5 writes 1 then 5.
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }

        parcel.writeString(remark)
        parcel.writeString(recommend)

        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(children.size)

            // Each child writes itself into the same parcel, recursively and in list order, so the
            // reader must consume child records in exactly this order.
            children.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnChildServer> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<VpnChildServer> {
        override fun createFromParcel(parcel: Parcel): VpnChildServer {
            val id = parcel.readInt()
            // This non-null assertion throws if the name slot of a mismatched parcel holds null.
            val name = parcel.readString()!!
            val type = parcel.readInt()
            val logo = parcel.readString()

            val sort = if (parcel.readInt() == 0) null else parcel.readInt()
            val remark = parcel.readString()
            val recommend = parcel.readString()

            var children: MutableList<VpnChildServer>? = null
            if (parcel.readInt() != 0) {
                val len = parcel.readInt()
                children = ArrayList(len)
                for (i in 0 until len) {
                    children.add(CREATOR.createFromParcel(parcel))
                }
            }

            return VpnChildServer(
                id = id,
                name = name,
                type = type,
                logo = logo,
                sort = sort,
                remark = remark,
                recommend = recommend,
                children = children
            )
        }

        override fun newArray(size: Int): Array<VpnChildServer?> {
            return arrayOfNulls(size)
        }
    }
}
