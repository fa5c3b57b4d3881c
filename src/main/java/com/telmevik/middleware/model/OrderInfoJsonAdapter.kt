/*
 * Converts OrderInfo to and from JSON with Moshi. fromJson starts every property at the same zero
 * value as OrderInfo's defaults and records in a bit mask which keys it actually read. If all six
 * arrived it calls the primary constructor; otherwise it calls Kotlin's defaults constructor
 * through reflection, cached in constructorRef, so that missing properties take their declared
 * defaults. toJson writes all six keys.
 */
package com.telmevik.middleware.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OrderInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OrderInfo>() {

    /**
     * Position here is both the branch index and the mask bit in fromJson: discountPrice is branch
     * 0 and bit 1, totalPrice is branch 5 and bit 32.
     */
    private val options: Options = Options.of(
            "discountPrice",
            "orderNo",
            "payment",
            "realPrice",
            "status",
            "totalPrice"

    )


    /**
     * doubleAdapter also serves realPrice and totalPrice, longAdapter serves only orderNo, and
     * intAdapter serves payment and status.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
            Double::class.javaPrimitiveType!!,
            emptySet(),
            "discountPrice"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "orderNo"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "payment"
    )


    @Volatile
    private var constructorRef: Constructor<OrderInfo>? = null

    override fun fromJson(reader: JsonReader): OrderInfo? {
        reader.beginObject()

        // These values are passed for absent keys too; since their mask bits stay set, the
        // defaults constructor replaces them with OrderInfo's declared defaults.
        var discountPrice = 0.0
        var orderNo = 0L
        var payment = 0
        var realPrice = 0.0
        var status = 0
        var totalPrice = 0.0
        // All bits set; a set bit means the matching property was not read, and each branch clears
        // its bit after a successful read. After all six reads mask0 is -1 and ~63 = -64, the
        // value tested below.
        var mask0 = -1
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected even though the property has a default; only an
                    // absent key falls back to the default.
                    discountPrice = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("discountPrice", "discountPrice", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    orderNo = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderNo", "orderNo", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    payment = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("payment", "payment", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    realPrice = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("realPrice", "realPrice", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    status = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    totalPrice = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalPrice", "totalPrice", reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor; otherwise let the
        // synthetic defaults constructor fill in the missing ones from the mask.
        if (mask0 == -64) {
            @Suppress("UNCHECKED_CAST")
            return OrderInfo(
              discountPrice,
              orderNo,
              payment,
              realPrice,
              status,
              totalPrice
            )
        }
        // Reached when at least one key was absent: with only discountPrice and orderNo read,
        // mask0 is -1 and ~1 and ~2 = -4, so bits 4, 8, 16 and 32 stay set and payment, realPrice,
        // status and totalPrice take their defaults.
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The signature is the six property types, then the int mask and the marker parameter,
            // as in Kotlin's defaults constructor for OrderInfo; if OrderInfo's properties change,
            // this list must change with them or the lookup throws NoSuchMethodException.
            localConstructor = OrderInfo::class.java.getDeclaredConstructor(
                    java.lang.Double.TYPE,
                    java.lang.Long.TYPE,
                    Int::class.javaPrimitiveType,
                    java.lang.Double.TYPE,
                    Int::class.javaPrimitiveType,
                    java.lang.Double.TYPE,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                    .also { constructorRef = it }
        }
        // mask0 tells the constructor which arguments to replace with defaults, and the trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
                discountPrice,
                orderNo,
                payment,
                realPrice,
                status,
                totalPrice,
                mask0,
                null
        )
    }

    /**
     * A null value throws; wrap with nullSafe() to allow it. Every key is written even when it
     * holds a default, so a key absent from the input comes back as an explicit zero.
     */
    override fun toJson(writer: JsonWriter, value: OrderInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("discountPrice")
        doubleAdapter.toJson(writer, value.discountPrice)

        writer.name("orderNo")
        longAdapter.toJson(writer, value.orderNo)

        writer.name("payment")
        intAdapter.toJson(writer, value.payment)

        writer.name("realPrice")
        doubleAdapter.toJson(writer, value.realPrice)

        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("totalPrice")
        doubleAdapter.toJson(writer, value.totalPrice)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderInfo)"
    }
}
