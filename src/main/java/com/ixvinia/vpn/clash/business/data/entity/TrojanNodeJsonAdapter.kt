/*
 * Converts TrojanNode to and from JSON objects with Moshi, reading all thirteen keys through one
 * String adapter. fromJson records which keys appeared in a bit mask. When every key is present,
 * it calls the primary constructor directly; otherwise it calls the default-argument constructor
 * through reflection, so missing fields get their declared empty defaults. toJson always writes
 * all thirteen keys, so its output reads back through the direct path.
 */
package com.ixvinia.vpn.clash.business.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrojanNodeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrojanNode>() {
    /**
     * The index of each name here is the when branch number in fromJson and the mask bit it
     * clears, so this order must stay in step with both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sni", "tls", "alpn", "flow",
        "host", "path", "port", "type", "address", "network", "remarks", "password",
        "allowInsecure")

    /**
     * A single adapter serves all thirteen String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "sni")

    /**
     * Looked up by reflection on the first read that lacks a key, then reused. Volatile publishes
     * it to other threads, and concurrent first calls may each look it up and store the same
     * constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<TrojanNode>? = null

    override fun fromJson(reader: JsonReader): TrojanNode {
        var sni: String? = null
        var tls: String? = null
        var alpn: String? = null
        var flow: String? = null
        var host: String? = null
        var path: String? = null
        var port: String? = null
        var type: String? = null
        var address: String? = null
        var network: String? = null
        var remarks: String? = null
        var password: String? = null
        var allowInsecure: String? = null
        // Starts with all bits set, and each key read clears its bit: index 0 for sni up to 12 for
        // allowInsecure. A key given twice keeps its last value, and its bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with a JsonDataException naming the key,
                    // instead of falling back to the empty default. The same holds for every field
                    // below.
                    sni = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sni", "sni",
                        reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    tls = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tls", "tls",
                        reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    alpn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpn", "alpn",
                        reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    flow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow",
                        reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host",
                        reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
                        reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    port = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port",
                        reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    network = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("network",
                        "network", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    remarks = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remarks",
                        "remarks", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    allowInsecure = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("allowInsecure", "allowInsecure", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is the mask with its low thirteen bits clear, reached only when every key was
        // read, so each local is non-null and the assertions below hold. For example, input with
        // only sni and port clears bits 0 and 6, so the mask differs and the reflective path is
        // taken.
        return if (mask0 == 0xffffe000.toInt()) {
            TrojanNode(
                sni = sni!!,
                tls = tls!!,
                alpn = alpn!!,
                flow = flow!!,
                host = host!!,
                path = path!!,
                port = port!!,
                type = type!!,
                address = address!!,
                network = network!!,
                remarks = remarks!!,
                password = password!!,
                allowInsecure = allowInsecure!!,
            )
        } else {
            // The signature matches the constructor Kotlin adds for default arguments: the
            // thirteen strings, an int mask whose set bits mark parameters to default, and a
            // marker parameter.
            val localConstructor: Constructor<TrojanNode> = this.cachedConstructor ?:
            TrojanNode::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
            }
            // Unread fields are passed as null, but their bits are still set, so the constructor
            // replaces them with empty strings. The trailing null fills the marker slot.
            localConstructor.newInstance(
                sni,
                tls,
                alpn,
                flow,
                host,
                path,
                port,
                type,
                address,
                network,
                remarks,
                password,
                allowInsecure,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrojanNode?) {
        // Wrapping the adapter with nullSafe writes JSON null for a null value instead of
        // throwing.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, empty strings included, in the same order as options.
        writer.beginObject()
        writer.name("sni")
        stringAdapter.toJson(writer, value_.sni)

        writer.name("tls")
        stringAdapter.toJson(writer, value_.tls)

        writer.name("alpn")
        stringAdapter.toJson(writer, value_.alpn)

        writer.name("flow")
        stringAdapter.toJson(writer, value_.flow)

        writer.name("host")
        stringAdapter.toJson(writer, value_.host)

        writer.name("path")
        stringAdapter.toJson(writer, value_.path)

        writer.name("port")
        stringAdapter.toJson(writer, value_.port)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("address")
        stringAdapter.toJson(writer, value_.address)

        writer.name("network")
        stringAdapter.toJson(writer, value_.network)

        writer.name("remarks")
        stringAdapter.toJson(writer, value_.remarks)

        writer.name("password")
        stringAdapter.toJson(writer, value_.password)

        writer.name("allowInsecure")
        stringAdapter.toJson(writer, value_.allowInsecure)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrojanNode)"
}
