/*
 * Converts SubscriptionInfo to and from JSON. fromJson walks the object's keys once and matches
 * each against a fixed name table. It keeps each value in a local and records in a bit mask which
 * defaulted properties were actually present. Once the object ends, it either calls the primary
 * constructor directly, when every defaulted property was read, or calls the synthetic
 * default-arguments constructor through reflection with the mask. That constructor is looked up
 * once and cached. toJson writes every property under the same names in the same fixed order. A
 * null for a non-null property, or a missing name, makes fromJson throw.
 */
package com.telmevik.middleware.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionInfo>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * depend on this order; unmatched names yield -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("duration", "googleProductId", "id", "logo", "name", "price",
            "productId", "remark", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "duration")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "googleProductId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Cached on first use of the fallback path; because it is volatile, other threads see the
     * stored value, and concurrent first calls at worst repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionInfo>? = null

    override fun fromJson(reader: JsonReader): SubscriptionInfo {
        var duration: Int? = 0
        var googleProductId: String? = null
        var id: Int? = 0
        var logo: String? = null
        var name: String? = null
        var price: String? = null
        var productId: String? = null
        var remark: String? = null
        var type: Int? = 0
        // Starts with every bit set; a bit is cleared when its defaulted parameter is read, at the
        // parameter's position: duration bit 0 (1), id bit 2 (4), price bit 5 (0x20), type bit 8
        // (0x100).
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                    mask = mask and 1.inv()
                }
                1 -> googleProductId = nullableStringAdapter.fromJson(reader)
                2 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask = mask and 4.inv()
                }
                3 -> logo = nullableStringAdapter.fromJson(reader)
                // name has no default value, so it clears no mask bit; its absence is detected
                // only after the loop.
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                5 -> {
                    price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> productId = nullableStringAdapter.fromJson(reader)
                7 -> remark = nullableStringAdapter.fromJson(reader)
                8 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -294 is -1 with 1, 4, 0x20 and 0x100 cleared (their sum is 293), meaning all four
        // defaulted fields were present. For example, JSON without price leaves the mask at -262
        // and takes the else branch.
        if (mask == -294) {
            return SubscriptionInfo(
                duration = duration!!,
                googleProductId = googleProductId,
                id = id!!,
                logo = logo,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                price = price as String,
                productId = productId,
                remark = remark,
                type = type!!
            )
        } else {
            // The synthetic constructor takes the nine properties, then the mask and a marker
            // argument, which is why two extra parameter types follow type.
            val constructor = constructorRef ?:
            SubscriptionInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                        also { constructorRef = it }
            // Each set bit tells the constructor to ignore the passed argument and use the
            // declared default; a missing price is passed as null here and becomes "".
            return constructor.newInstance(
                duration,
                googleProductId,
                id,
                logo,
                name ?: throw Util.missingProperty("name", "name", reader),
                price,
                productId,
                remark,
                type,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers that need nulls must use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: SubscriptionInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("googleProductId")
        nullableStringAdapter.toJson(writer, value.googleProductId)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value.logo)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("remark")
        nullableStringAdapter.toJson(writer, value.remark)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionInfo)"
    }
}
