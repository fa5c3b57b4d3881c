/*
 * Writes kotlinx.serialization output into a Parcel as a flat stream of primitives with no field
 * names, indices or structure markers, to be read back by ParcelDecoder in the same order. The
 * class is both the top-level and the composite encoder, so each element call forwards to its
 * primitive write. Collections are prefixed with their size, nullable values carry a one-byte
 * marker, and shorts and chars are widened to int.
 */
package app.parcel

import android.os.Parcel
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

class ParcelEncoder(private val parcel: Parcel) : Encoder, CompositeEncoder {

    override val serializersModule: SerializersModule =
        EmptySerializersModule()

    /**
     * Writes the 0 marker that ParcelDecoder's decodeNotNullMark reads as null. encodeNotNullMark
     * writes 1 for a present value.
     */
    override fun encodeNull() = encodeByte(0)

    override fun encodeString(value: String) = parcel.writeString(value)

    override fun encodeLong(value: Long) = parcel.writeLong(value)

    override fun encodeBoolean(value: Boolean) = encodeByte(if (value) 1 else 0)

    override fun encodeDouble(value: Double) = parcel.writeDouble(value)

    /**
     * A short is widened to a four-byte int, and ParcelDecoder narrows it back with toShort.
     */
    override fun encodeShort(value: Short) = encodeInt(value.toInt())

    /**
     * A char is written as its code, so 'A' is stored as 65.
     */
    override fun encodeChar(value: Char) = encodeInt(value.code)

    override fun encodeByte(value: Byte) = parcel.writeByte(value)

    override fun encodeInt(value: Int) = parcel.writeInt(value)

    override fun encodeFloat(value: Float) = parcel.writeFloat(value)

    /**
     * Only the ordinal index is written, so reordering enum constants changes what existing
     * parcels decode to.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = encodeInt(index)

    override fun beginStructure(descriptor: SerialDescriptor) = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    /**
     * The size comes first so that decodeCollectionSize knows how many elements follow. For
     * example, a list of 3 strings becomes int 3 and then three strings.
     */
    override fun beginCollection(
        descriptor: SerialDescriptor, collectionSize: Int
    ): CompositeEncoder {
        encodeInt(collectionSize)
        return beginStructure(descriptor)
    }

    /**
     * Every element is written even when it equals its default. The decoder reads by position, so
     * a skipped element would shift all later reads.
     */
    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int) = true

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) =
        encodeString(value)

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) =
        encodeLong(value)

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) =
        encodeBoolean(value)

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) =
        encodeDouble(value)

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) =
        encodeShort(value)

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) =
        encodeChar(value)

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) =
        encodeByte(value)

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) =
        encodeInt(value)

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) =
        encodeFloat(value)

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) = serializer.serialize(this, value)

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) =
        serializer.serialize(this, value)

    override fun encodeInline(inlineDescriptor: SerialDescriptor) = this

    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int) = this

    /**
     * Uses the default nullable path, which writes a 0 byte for null, or a 1 byte followed by the
     * value.
     */
    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) = encodeNullableSerializableValue(serializer, value)

    override fun encodeNotNullMark() = encodeByte(1)
}
