/*
 * Models a top-level server entry whose nested entries are VpnChildServer items, for an expandable
 * list node that also travels as JSON through Moshi and as an Android Parcel. Its fields,
 * expansion rule and parcel layout mirror VpnChildServer. The children section of its parcel is
 * written by each child's own writeToParcel and read back by VpnChildServer.CREATOR, so a change
 * to either class's layout breaks the other. Instances start collapsed, and the parcel does not
 * store the expansion state.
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
data class VpnServer(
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
     * Every construction path, parcel restore included, therefore yields a collapsed node until
     * the JSON adapter overrides it.
     */
    init {
        isExpanded = false
    }

    // Only expandable when there is more than one child
    override val childNode: MutableList<BaseNode>?
        get() = if (children != null && children.size > 1) {
            // Zero or one child yields null, which makes the node a leaf. Three children yield a
            // fresh three-element list typed as BaseNode.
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

        // Sort is prefixed by a presence flag because a Parcel has no null int. A null sort writes
        // just 0, and sort 3 writes 1 then 3.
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

            children.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnServer> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<VpnServer> {
        override fun createFromParcel(parcel: Parcel): VpnServer {
            val id = parcel.readInt()
            val name = parcel.readString()!!
            val type = parcel.readInt()
            val logo = parcel.readString()

            val sort = if (parcel.readInt() == 0) null else parcel.readInt()
            val remark = parcel.readString()
            val recommend = parcel.readString()

            var children: ArrayList<VpnChildServer>? = null
            if (parcel.readInt() != 0) {
                // The reader takes the written size as given and reads exactly that many child
                // records. A flag of 0 restores children as null, not as an empty list.
                val len = parcel.readInt()
                children = ArrayList(len)
                for (i in 0 until len) {
                    children.add(VpnChildServer.CREATOR.createFromParcel(parcel))
                }
            }

            return VpnServer(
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

        override fun newArray(size: Int): Array<VpnServer?> {
            return arrayOfNulls(size)
        }
    }
}
