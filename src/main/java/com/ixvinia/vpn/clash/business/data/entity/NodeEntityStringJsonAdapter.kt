/*
 * Converts NodeEntityString to and from a JSON object with "id", "ip" and "config", where config
 * is a plain string rather than a node list. fromJson skips unknown keys, throws on explicit nulls
 * and tracks present keys in mask0. A full set uses the plain constructor and anything less uses
 * the cached reflective defaults constructor. toJson always writes all three keys.
 */
package com.ixvinia.vpn.clash.business.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NodeEntityStringJsonAdapter(moshi: Moshi) : JsonAdapter<NodeEntityString>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "ip", "config")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "id"
    )

    /**
     * Serves both string properties, ip and config.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "ip"
    )

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NodeEntityString>? = null

    override fun fromJson(reader: JsonReader): NodeEntityString {
        var mask0 = -1
        // Placeholder only; if "id" never appears, bit 0 stays set and the default 0 is used.
        var id: Int? = 0
        var ip: String? = null
        var config: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 id, 1 ip, 2 config; -1 for unknown names, which are skipped with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ip", "ip", reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // A JSON null for config throws rather than falling back to the declared
                    // default.
                    config = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "config", "config",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit marks a property read from JSON; otherwise the synthetic constructor applies the default
        return if (mask0 == -8) {
            NodeEntityString(
                id!!,
                ip!!,
                config!!,
            )
        } else {
            val localConstructor: Constructor<NodeEntityString> =
                this.constructorRef ?: NodeEntityString::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // For example, JSON {"id":5} leaves mask -2, so ip and config take their declared
            // defaults.
            localConstructor.newInstance(
                id,
                ip,
                config,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NodeEntityString?) {
        if (value == null) {
            // Nullable values must go through a nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("ip")
        stringAdapter.toJson(writer, value.ip)
        writer.name("config")
        stringAdapter.toJson(writer, value.config)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NodeEntityString").append(')')
    }
}
