/*
 * Holds one profile and converts it to and from a Parcel by hand; createFromParcel reads the
 * fields in the same order writeToParcel writes them, so both must change together.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class Profile(
    val uuid: UUID,
    val name: String,
    val type: ProfileType,
    val source: String,
    val interval: Long,
    val active: Boolean,
    val imported: Boolean,
    val pending: Boolean,
) : Parcelable {
    enum class ProfileType { File }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeString(name)
        // Stored by ordinal and read back by indexing values(), so adding or reordering constants
        // changes what an existing parcel decodes to.
        parcel.writeInt(type.ordinal)
        parcel.writeString(source)
        parcel.writeLong(interval)
        // Booleans travel as 1 or 0 and are read back as != 0.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (imported) 1 else 0)
        parcel.writeInt(if (pending) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField makes CREATOR a static field, where Parcelable looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel) = Profile(
                parcel.readSerializable() as UUID,
                parcel.readString()!!,
                ProfileType.values()[parcel.readInt()],
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
        }
    }
}
