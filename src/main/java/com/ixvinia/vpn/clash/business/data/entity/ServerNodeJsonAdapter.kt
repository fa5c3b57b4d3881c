/*
 * Converts ServerNode to and from JSON with Moshi, passing each field to a delegate adapter built
 * once in the constructor. fromJson walks the object once, matches names against options by index,
 * and clears one mask bit for each property it reads. The mask then chooses the plain constructor
 * when all seven properties were present, or a reflective defaults constructor otherwise. toJson
 * writes all seven properties in a fixed order, so every object it writes carries every key.
 */
package com.ixvinia.vpn.clash.business.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ServerNodeJsonAdapter(moshi: Moshi) : JsonAdapter<ServerNode>() {

    /**
     * Each name's index here is the selectName result handled in fromJson and also picks the mask
     * bit it clears: id clears bit value 1, up to shadowsocks with bit value 64.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "nodeId", "config", "vmess", "trojan", "shadowsocks")

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    @JvmField
    val vmessListAdapter: JsonAdapter<List<VMessNode>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, VMessNode::class.java),
        emptySet(),
        "vmess"
    )

    @JvmField
    val trojanListAdapter: JsonAdapter<List<TrojanNode>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TrojanNode::class.java),
        emptySet(),
        "trojan"
    )

    @JvmField
    val shadowsocksListAdapter: JsonAdapter<List<ShadowsocksNode>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ShadowsocksNode::class.java),
        emptySet(),
        "shadowsocks"
    )

    /**
     * Defaults constructor found lazily and cached so the reflection runs once per adapter;
     * volatile so a value stored by one thread is seen by others, and racing threads each look up
     * and store the same constructor.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<ServerNode>? = null

    override fun fromJson(reader: JsonReader): ServerNode {
        // id and nodeId start at 0 instead of null; when their keys are absent that 0 is passed
        // on, but the set mask bit makes the constructor use the declared default.
        var id: Int? = 0
        var type: String? = null
        var nodeId: Int? = 0
        var config: String? = null

        var vmess: List<VMessNode>? = null
        var trojan: List<TrojanNode>? = null
        var shadowsocks: List<ShadowsocksNode>? = null

        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values of any shape, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null fails even though the property has a default; only
                        // a missing key falls back to the default.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    nodeId = intAdapter.fromJson(reader)
                    if (nodeId == null) {
                        throw Util.unexpectedNull("nodeId", "nodeId", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    config = stringAdapter.fromJson(reader)
                    if (config == null) {
                        throw Util.unexpectedNull("config", "config", reader)
                    }
                    mask = mask and 8.inv()
                }

                4 -> {
                    vmess = vmessListAdapter.fromJson(reader)
                    if (vmess == null) {
                        throw Util.unexpectedNull("vmess", "vmess", reader)
                    }
                    mask = mask and 16.inv()
                }

                5 -> {
                    trojan = trojanListAdapter.fromJson(reader)
                    if (trojan == null) {
                        throw Util.unexpectedNull("trojan", "trojan", reader)
                    }
                    mask = mask and 32.inv()
                }

                6 -> {
                    shadowsocks = shadowsocksListAdapter.fromJson(reader)
                    if (shadowsocks == null) {
                        throw Util.unexpectedNull("shadowsocks", "shadowsocks", reader)
                    }
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // A bit still set in the mask marks a property missing from the JSON; the
        // synthetic defaults constructor then fills in its default value.
        val result =
            if (mask == 0b1111111.inv()) {
                // All seven keys were present, so every local holds a parsed non-null value and
                // none of the !! can throw.
                ServerNode(id!!, type!!, nodeId!!, config!!, vmess!!, trojan!!, shadowsocks!!)
            } else {
                // Example: JSON without "trojan" leaves bit value 32 set, so mask is ~95 and the
                // constructor builds the object with trojan = listOf() while the rest take the
                // parsed values.
                var localConstructor: Constructor<ServerNode>? = constructorRef
                if (localConstructor == null) {
                    // The parameter list must match the seven properties in declaration order,
                    // then an Int mask and the marker type; if ServerNode's constructor changes
                    // without this, getDeclaredConstructor throws NoSuchMethodException.
                    localConstructor = ServerNode::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).apply { constructorRef = this }
                }

                // The trailing null fills the marker parameter; locals for missing keys are passed
                // as they are and ignored because their mask bits are set.
                localConstructor.newInstance(
                    id,
                    type,
                    nodeId,
                    config,
                    vmess,
                    trojan,
                    shadowsocks,
                    mask,
                    null
                )
            }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ServerNode?) {
        // A null value throws here; callers that need nulls must wrap this adapter with
        // nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value!!.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("nodeId")
        intAdapter.toJson(writer, value.nodeId)
        writer.name("config")
        stringAdapter.toJson(writer, value.config)

        writer.name("vmess")
        vmessListAdapter.toJson(writer, value.vmess)

        writer.name("trojan")
        trojanListAdapter.toJson(writer, value.trojan)

        writer.name("shadowsocks")
        shadowsocksListAdapter.toJson(writer, value.shadowsocks)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServerNode)"
}
