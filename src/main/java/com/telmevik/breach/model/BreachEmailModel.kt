/*
 * Holds one breach record read from JSON, with each property tied to a capitalised JSON key
 * through Moshi annotations. Every field is nullable, so absent keys are allowed. The same record
 * can travel in a Bundle or Intent: writeToParcel flattens it and the CREATOR companion rebuilds
 * it, so both must walk the fields in one identical order.
 */
package com.telmevik.breach.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BreachEmailModel(
    @Json(name = "Name")
    val name: String?,
    @Json(name = "Title")
    val title: String?,
    @Json(name = "Domain")
    val domain: String?,
    @Json(name = "BreachDate")
    val breachDate: String?,
    @Json(name = "AddedDate")
    val addedDate: String?,
    @Json(name = "ModifiedDate")
    val modifiedDate: String?,
    @Json(name = "PwnCount")
    val pwnCount: Int?,
    @Json(name = "Description")
    val description: String?,
    @Json(name = "DataClasses")
    val dataClasses: List<String>?,
    @Json(name = "IsVerified")
    val isVerified: Boolean?,
    @Json(name = "IsFabricated")
    val isFabricated: Boolean?,
    @Json(name = "IsSensitive")
    val isSensitive: Boolean?,
    @Json(name = "IsRetired")
    val isRetired: Boolean?,
    @Json(name = "IsSpamList")
    val isSpamList: Boolean?,
    @Json(name = "LogoPath")
    val logoPath: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BreachEmailModel> {
        /**
         * Kotlin evaluates these arguments in the order written, so the reads follow the write
         * order. Each nullable number or flag is stored as a presence int followed by its value.
         * For example, pwnCount 5 is stored as 1, 5 and read back by seeing 1 ≠ 0 and then reading
         * 5. A stored 0 alone yields null and consumes no second int.
         */
        override fun createFromParcel(parcel: Parcel): BreachEmailModel = with(parcel) {
            BreachEmailModel(
                name = readString(),
                title = readString(),
                domain = readString(),
                breachDate = readString(),
                addedDate = readString(),
                modifiedDate = readString(),
                pwnCount = if (readInt() != 0) readInt() else null,
                description = readString(),
                dataClasses = createStringArrayList(),
                isVerified = if (readInt() != 0) readInt() != 0 else null,
                isFabricated = if (readInt() != 0) readInt() != 0 else null,
                isSensitive = if (readInt() != 0) readInt() != 0 else null,
                isRetired = if (readInt() != 0) readInt() != 0 else null,
                isSpamList = if (readInt() != 0) readInt() != 0 else null,
                logoPath = readString()
            )
        }

        /**
         * Used by the framework to size arrays of parcelled records; every slot starts null.
         */
        override fun newArray(size: Int): Array<BreachEmailModel?> = arrayOfNulls(size)
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(title)
        out.writeString(domain)
        out.writeString(breachDate)
        out.writeString(addedDate)
        out.writeString(modifiedDate)
        if (pwnCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pwnCount)
        }
        out.writeString(description)
        // A null list is written as a -1 length, which createStringArrayList reads back as null.
        out.writeStringList(dataClasses)
        if (isVerified == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans become 1 or 0, so isVerified false is stored as 1, 0 and read back as
            // false.
            out.writeInt(if (isVerified) 1 else 0)
        }
        if (isFabricated == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFabricated) 1 else 0)
        }
        if (isSensitive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSensitive) 1 else 0)
        }
        if (isRetired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isRetired) 1 else 0)
        }
        if (isSpamList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSpamList) 1 else 0)
        }
        out.writeString(logoPath)
    }
}
