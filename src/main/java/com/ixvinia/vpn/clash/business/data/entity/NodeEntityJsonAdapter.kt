/*
 * Converts NodeEntity to and from a JSON object with "id", "ip" and "config" keys, config being a
 * list of ServerNode. fromJson ignores unknown keys, throws on an explicit null, and records the
 * keys present in mask0. All three present means the plain constructor; otherwise the mask goes to
 * the cached reflective defaults constructor. toJson writes every key.
 */
package com.ixvinia.vpn.clash.business.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NodeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<NodeEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "ip", "config")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "id"
    )

    private val ipAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "ip"
    )

    /**
     * Built as List<ServerNode> so each array element goes through ServerNode's own adapter.
     */
    private val configAdapter: JsonAdapter<List<ServerNode>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ServerNode::class.java), emptySet(),
        "config"
    )

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NodeEntity>? = null


    override fun fromJson(reader: JsonReader): NodeEntity {
        var mask0 = -1
        // This 0 is only a placeholder; when "id" is absent the mask makes the constructor use the
        // declared default instead.
        var id: Int? = 0
        var ip: String? = null
        var config: List<ServerNode>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow options: 0 id, 1 ip, 2 config, and -1 any other key, which is skipped
            // with its value.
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
                    ip = ipAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ip", "ip", reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "config", "config",
                        reader
                    )
                    // Bits 0, 1 and 2 stand for id, ip and config; clearing all three from -1
                    // gives -8.
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit marks a property read from JSON; otherwise the synthetic constructor applies the default
        return if (mask0 == -8) {
            NodeEntity(
                id!!,
                ip!!,
                config!!,
            )
        } else {
            // For example, JSON with only "ip" leaves mask -3, so bits 0 and 2 tell the
            // constructor to use 0 and emptyList() for id and config.
            val localConstructor: Constructor<NodeEntity> =
                this.constructorRef ?: NodeEntity::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                id,
                ip,
                config,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NodeEntity?) {
        if (value == null) {
            // Nullable values must go through a nullSafe() wrapper before reaching this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("ip")
        ipAdapter.toJson(writer, value.ip)
        writer.name("config")
        configAdapter.toJson(writer, value.config)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NodeEntity").append(')')
    }

}
