/*
 * Reads and writes ShadowsocksNode as a JSON object with the keys port, address, remarks, password
 * and encryptmethod, all handled by one String delegate. fromJson records which keys it saw in a
 * bitmask. It uses the plain constructor when all five were present, and otherwise a cached
 * reflective constructor that fills in defaults for the rest. toJson always emits all five keys,
 * so its output parses back through the plain-constructor path.
 */
package com.ixvinia.vpn.clash.business.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ClassName")
class ShadowsocksNodeJsonAdapter(moshi: Moshi) : JsonAdapter<ShadowsocksNode>() {

    /**
     * Position in this list is both the selectName index and the mask bit: port clears bit value
     * 1, through encryptmethod with bit value 16.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("port", "address", "remarks", "password", "encryptmethod")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "port")

    /**
     * Cached on first use by the missing-key path; volatile so other threads see the stored
     * constructor.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<ShadowsocksNode>? = null

    override fun fromJson(reader: JsonReader): ShadowsocksNode {
        var port: String? = null
        var address: String? = null
        var remarks: String? = null
        var password: String? = null
        var encryptmethod: String? = null
        // Starts as all ones; only the low five bits are ever cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the object are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    port = stringAdapter.fromJson(reader)
                    if (port == null) {
                        // An explicit null fails parsing; only an absent key yields the
                        // empty-string default.
                        throw Util.unexpectedNull("port", "port", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    address = stringAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    remarks = stringAdapter.fromJson(reader)
                    if (remarks == null) {
                        throw Util.unexpectedNull("remarks", "remarks", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    encryptmethod = stringAdapter.fromJson(reader)
                    if (encryptmethod == null) {
                        throw Util.unexpectedNull("encryptmethod", "encryptmethod", reader)
                    }
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // A bit still set in the mask marks a property missing from the JSON; the
        // synthetic defaults constructor then fills in its default value.
        val result =
            if (mask == 0b0011111.inv()) {
                // Reached only when all five bits were cleared, so each !! sees a parsed value.
                ShadowsocksNode(
                    port!!,
                    address!!,
                    remarks!!,
                    password!!,
                    encryptmethod!!
                )
            } else {
                // Example: an object lacking remarks and password leaves bit values 4 and 8 set,
                // so mask is ~19 and the result has remarks and password as empty strings.
                var localConstructor: Constructor<ShadowsocksNode>? = this.constructorRef
                if (localConstructor == null) {
                    // The signature is five Strings, the Int mask and the marker; it must follow
                    // ShadowsocksNode's properties, or the lookup throws NoSuchMethodException.
                    localConstructor =
                        ShadowsocksNode::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).apply { this@ShadowsocksNodeJsonAdapter.constructorRef = this }
                }
                // The trailing null fills the marker parameter; values for missing keys are null
                // locals that get replaced by defaults.
                localConstructor.newInstance(
                    port,
                    address,
                    remarks,
                    password,
                    encryptmethod,
                    mask,
                    null
                )
            }
        return result
    }


    override fun toJson(writer: JsonWriter, value_: ShadowsocksNode?) {
        // Null input throws; wrap this adapter with nullSafe() to allow null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("port")
        stringAdapter.toJson(writer, value_.port)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("remarks")
        stringAdapter.toJson(writer, value_.remarks)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("encryptmethod")
        stringAdapter.toJson(writer, value_.encryptmethod)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShadowsocksNode)"
}
