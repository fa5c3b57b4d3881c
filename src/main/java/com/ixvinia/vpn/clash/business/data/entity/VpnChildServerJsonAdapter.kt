/*
 * Converts VpnChildServer to and from JSON objects with Moshi in a single pass over the object's
 * keys. fromJson buffers each known key in a local and skips unknown keys. After endObject it
 * rejects a missing id, name or type, then builds the entity and applies isExpanded afterwards,
 * because that property is not a constructor parameter. toJson writes every property, isExpanded
 * included, in a fixed order, so a JSON round trip keeps the expansion state while the Parcel form
 * does not.
 */
package com.ixvinia.vpn.clash.business.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class VpnChildServerJsonAdapter(moshi: Moshi) : JsonAdapter<VpnChildServer>() {
    /**
     * The position of each key here fixes the index that selectName returns below, so inserting a
     * key shifts the number of every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "logo", "sort", "remark",
        "recommend", "children", "isExpanded")

    /**
     * This single Int adapter is shared by id and type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logo")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "sort")

    /**
     * Child lists are resolved through Moshi for List<VpnChildServer>, so nested children are read
     * and written by this entity's adapter, recursively.
     */
    private val childrenAdapter: JsonAdapter<List<VpnChildServer>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        VpnChildServer::class.java), emptySet(), "children")

    private val isExpandedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isExpanded")

    override fun toString(): String {
        return "GeneratedJsonAdapter(VpnChildServer)"
    }

    override fun fromJson(reader: JsonReader): VpnChildServer {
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
            // A repeated key overwrites the earlier value, so the last occurrence wins. An
            // explicit null for a required field fails at once.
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
        // Required fields that never appeared fail only after the whole object has been consumed.
        // Nullable fields that are absent simply stay null.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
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
        ).also {
            // A missing isExpanded key keeps the collapsed state set by init, while
            // {"isExpanded":true} overrides it after construction.
            it.isExpanded = isExpanded ?: it.isExpanded
        }
    }

    override fun toJson(writer: JsonWriter, value: VpnChildServer?) {
        // A null value throws NullPointerException. Callers that need null output must wrap the
        // adapter with nullSafe.
        val value_ = Objects.requireNonNull<VpnChildServer>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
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
        isExpandedAdapter.toJson(writer, value_.isExpanded)
        writer.endObject()
    }
}
