/*
 * Converts VMessNode to and from a JSON object with Moshi. fromJson matches keys through the
 * options table into fourteen locals and records in a bitmask which ones it saw. It then builds
 * the node with the primary constructor, or, when some keys are missing, with a constructor found
 * by reflection that applies the defaults; constructorRef caches that constructor. toJson writes
 * every property back in the same key order through the one shared String adapter.
 */
package com.ixvinia.vpn.clash.business.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class VMessNodeJsonAdapter(moshi: Moshi) : JsonAdapter<VMessNode>() {
    /**
     * The order of names here fixes the indexes selectName returns, which the when branches in
     * fromJson rely on: index 0 is v through index 13 is type, and each index i owns bit 1 shl i
     * in the mask.
     */
    private val options = JsonReader.Options.of("v", "id", "ps", "add", "aid", "net", "scy", "sni", "tls", "alpn", "host", "path", "port", "type")
    /**
     * One String adapter serves every property. A JSON null for any key comes back as null here,
     * and fromJson turns that into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "v")

    @Volatile
    private var constructorRef: Constructor<VMessNode>? = null

    /**
     * Reads one object into a nullable local per property. A key seen twice keeps its last value.
     * A missing key takes the empty-string default, while a key present with null throws.
     */
    override fun fromJson(reader: JsonReader): VMessNode {
        reader.beginObject()
        var v: String? = null
        var id: String? = null
        var ps: String? = null
        var add: String? = null
        var aid: String? = null
        var net: String? = null
        var scy: String? = null
        var sni: String? = null
        var tls: String? = null
        var alpn: String? = null
        var host: String? = null
        var path: String? = null
        var port: String? = null
        var type: String? = null
        // Each property read clears its bit; bits still set mark properties that take their default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    v = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v", "v", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    ps = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ps", "ps", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    add = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("add", "add", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    aid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aid", "aid", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    net = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("net", "net", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    scy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scy", "scy", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    sni = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sni", "sni", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    tls = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tls", "tls", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    alpn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpn", "alpn", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    port = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x2000.inv()
                }
                else -> {}
            }
        }
        reader.endObject()
        // When all fourteen bits are clear, -1 with bits 0 to 13 cleared equals -16384. In that
        // case every local was assigned a non-null string, so the casts below cannot fail.
        return if (mask == -16384) {
            VMessNode(
                v = v as String,
                id = id as String,
                ps = ps as String,
                add = add as String,
                aid = aid as String,
                net = net as String,
                scy = scy as String,
                sni = sni as String,
                tls = tls as String,
                alpn = alpn as String,
                host = host as String,
                path = path as String,
                port = port as String,
                type = type as String
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<VMessNode> =
                this.constructorRef ?:
                VMessNode::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Missing properties are passed as null, with their bits still set in mask. Example:
            // input with only add and port clears bits 3 and 12 (0x1008), giving mask -4105, so
            // the other twelve fields get their empty-string default. The final null fills the
            // marker parameter.
            localConstructor.newInstance(
                v,
                id,
                ps,
                add,
                aid,
                net,
                scy,
                sni,
                tls,
                alpn,
                host,
                path,
                port,
                type,
                mask,
                null
            )
        }
    }

    /**
     * Writes all fourteen keys in options order, empty strings included, so output from here reads
     * back through the all-present branch of fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: VMessNode?) {
        // A null node throws NullPointerException with this message instead of writing JSON null.
        val value = Objects.requireNonNull<VMessNode>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("v")
        stringAdapter.toJson(writer, value.v)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("ps")
        stringAdapter.toJson(writer, value.ps)
        writer.name("add")
        stringAdapter.toJson(writer, value.add)
        writer.name("aid")
        stringAdapter.toJson(writer, value.aid)
        writer.name("net")
        stringAdapter.toJson(writer, value.net)
        writer.name("scy")
        stringAdapter.toJson(writer, value.scy)
        writer.name("sni")
        stringAdapter.toJson(writer, value.sni)
        writer.name("tls")
        stringAdapter.toJson(writer, value.tls)
        writer.name("alpn")
        stringAdapter.toJson(writer, value.alpn)
        writer.name("host")
        stringAdapter.toJson(writer, value.host)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("port")
        stringAdapter.toJson(writer, value.port)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Fixed label that only shows when the adapter itself is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(VMessNode)"
}
