/*
 * Reads and writes VpnServer as a JSON object with Moshi. fromJson collects known keys into
 * locals, skips the rest and checks that id, name and type arrived once the object closes. It then
 * constructs the server and applies isExpanded separately, since that property sits on the node
 * base class rather than in the constructor. toJson emits all nine properties in a fixed order,
 * and the nested children pass through the adapter for VpnChildServer.
 */
package com.ixvinia.vpn.clash.business.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class VpnServerJsonAdapter(moshi: Moshi) : JsonAdapter<VpnServer>() {
    /**
     * The positions in this list are the integers matched in the when below. The ninth key,
     * isExpanded, is index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "logo", "sort", "remark",
        "recommend", "children", "isExpanded")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logo")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "sort")

    /**
     * Nested entries are parsed as VpnChildServer through the adapter Moshi resolves for this list
     * type, so their own children are handled by that adapter as well.
     */
    private val childrenAdapter: JsonAdapter<List<VpnChildServer>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        VpnChildServer::class.java), emptySet(), "children")

    private val isExpandedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isExpanded")

    override fun toString(): String {
        return "GeneratedJsonAdapter(VpnServer)"
    }

    override fun fromJson(reader: JsonReader): VpnServer {
        var id: Int? = null
        var name: String? = null
        var type: Int? = null
        var logo: String? = null
        var sort: Int? = null
        var remark: String? = null
        var recommend: String? = null
        var children: List<VpnChildServer>? = null
        var isExpanded: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each required field throws on a null value right away. If the same key appears
                // twice, the later value replaces the earlier one.
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                // Nullable fields accept JSON null and stay null when their key is absent.
                3 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    sort = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    recommend = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    children = childrenAdapter.fromJson(reader)
                }
                8 -> {
                    isExpanded = isExpandedAdapter.fromJson(reader)
                    if (isExpanded == null) {
                        throw Util.unexpectedNull("isExpanded", "isExpanded", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so an object such as {"id":1,"name":"x"} fails
        // here with type named as missing.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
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
        ).also {
            // The elvis operator keeps init's false when the key was absent, so only an explicit
            // isExpanded value changes the state.
            it.isExpanded = isExpanded ?: it.isExpanded
        }
    }

    override fun toJson(writer: JsonWriter, value: VpnServer?) {
        // A null argument throws NullPointerException with this message instead of writing JSON
        // null.
        val value_ = Objects.requireNonNull<VpnServer>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value_.sort)
        writer.name("remark")
        nullableStringAdapter.toJson(writer, value_.remark)
        writer.name("recommend")
        nullableStringAdapter.toJson(writer, value_.recommend)
        writer.name("children")
        childrenAdapter.toJson(writer, value_.children)
        writer.name("isExpanded")
        // Writing isExpanded lets a JSON round trip keep the expansion state, unlike the Parcel
        // form.
        isExpandedAdapter.toJson(writer, value_.isExpanded)
        writer.endObject()
    }
}
