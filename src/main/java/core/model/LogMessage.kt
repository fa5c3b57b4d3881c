/*
 * Holds a log entry with a level, text and time, and is parcelled through its kotlinx serializer.
 * writeToParcel encodes the whole object with ParcelEncoder and CREATOR decodes it with
 * ParcelDecoder, so both sides depend on the same fields, order and serial names. The time field
 * goes through DateSerializer.
 */
package core.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.DateSerializer
import app.parcel.ParcelDecoder
import app.parcel.ParcelEncoder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@SerialName("com.example.clash.core.model.LogMessage")
data class LogMessage(
    val level: Level,
    val message: String,
    @Serializable(with = DateSerializer::class)
    val time: Date,
) : Parcelable {
    @Serializable
    @SerialName("com.example.clash.core.model.LogMessage.Level")
    enum class Level {
        @SerialName("debug")
        Debug,
        @SerialName("info")
        Info,
        @SerialName("warning")
        Warning,
        @SerialName("error")
        Error,
        @SerialName("silent")
        Silent,
        @SerialName("unknown")
        Unknown,
    }

    // Parcels are written through the serializer
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        serializer().serialize(ParcelEncoder(parcel), this)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LogMessage> {
            override fun createFromParcel(parcel: Parcel): LogMessage {
                return serializer().deserialize(ParcelDecoder(parcel))
            }

            override fun newArray(size: Int): Array<LogMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
