/*
 * Reads values back from a Parcel in exactly the order ParcelEncoder wrote them. The parcel holds
 * no field names, indices or structure markers, so the serializer's element order alone drives
 * each read. The class is its own composite decoder, and every element method forwards to the
 * matching primitive read. Collections start with an int size, booleans and null markers are
 * single bytes, and shorts, chars and enum ordinals are ints.
 */
package app.parcel

import android.os.Parcel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

class ParcelDecoder(private val parcel: Parcel) : Decoder, CompositeDecoder {

    override val serializersModule: SerializersModule =
        EmptySerializersModule()

    override fun decodeElementIndex(descriptor: SerialDescriptor) = decodeInt()

    override fun beginStructure(descriptor: SerialDescriptor) = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun decodeCollectionSize(descriptor: SerialDescriptor) = decodeInt()

    /**
     * True lets serializers read elements by position. This matches the encoder, which writes
     * every element, defaults included.
     */
    override fun decodeSequentially() = true

    override fun decodeNull(): Nothing? = null

    /**
     * Throws NullPointerException if the parcel holds a null string at this position.
     */
    override fun decodeString() = parcel.readString()!!

    override fun decodeLong() = parcel.readLong()

    /**
     * Reads one byte, and any nonzero value is true, matching the 1 or 0 that ParcelEncoder
     * writes.
     */
    override fun decodeBoolean() = decodeNotNullMark()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int) = parcel.readDouble()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int) = decodeShort()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int) = decodeLong()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int) = decodeChar()

    override fun decodeEnum(enumDescriptor: SerialDescriptor) = decodeInt()

    override fun decodeByte() = parcel.readByte()

    override fun decodeInt() = parcel.readInt()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int) = decodeInt()

    override fun decodeNotNullMark() = decodeByte() != 0.toByte()

    /**
     * A char arrives as its int code, so 65 becomes 'A'.
     */
    override fun decodeChar() = decodeInt().toChar()

    override fun decodeShort() = decodeInt().toShort()

    override fun decodeFloat() = parcel.readFloat()

    override fun decodeDouble() = parcel.readDouble()

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int) = decodeBoolean()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int) = decodeByte()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int) = decodeString()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int) = decodeFloat()

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ) = deserializer.deserialize(this)

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>) =
        deserializer.deserialize(this)

    override fun decodeInline(inlineDescriptor: SerialDescriptor) = this

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int) = this

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ) = if (deserializer.descriptor.isNullable) {
        deserializer.deserialize(this)
    } else {
        if (decodeNotNullMark()) deserializer.deserialize(this) else null
    }
}
