/*
 * Serializes a java.util.Date as a single long of epoch milliseconds, so any encoder that handles
 * longs, such as ParcelEncoder, can carry it.
 */
package app.parcel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Date

object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Date) {
        value.run {
            encoder.encodeLong(time)
        }
    }

    override fun deserialize(decoder: Decoder): Date {
        // Reverses serialize: a stored 0 gives back the epoch start.
        return Date(decoder.decodeLong())
    }
}
