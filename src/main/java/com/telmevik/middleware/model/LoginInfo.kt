/*
 * Holds login session and token data, with each JSON key named explicitly through @Json. It passes
 * between Android components through a Parcel. Unlike IosAppVersion it declares no defaults, so
 * the constructor needs every value. tag is the only nullable property.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoginInfo(
    @Json(name = "isLogin")
    val isLogin: Boolean,
    @Json(name = "loginDevice")
    val loginDevice: String,
    @Json(name = "loginId")
    val loginId: String,
    @Json(name = "loginType")
    val loginType: String,
    @Json(name = "sessionTimeout")
    val sessionTimeout: Long,
    @Json(name = "tag")
    val tag: String?,
    @Json(name = "tokenActivityTimeout")
    val tokenActivityTimeout: Long,
    @Json(name = "tokenName")
    val tokenName: String,
    @Json(name = "tokenSessionTimeout")
    val tokenSessionTimeout: Long,
    @Json(name = "tokenTimeout")
    val tokenTimeout: Long,
    @Json(name = "tokenValue")
    val tokenValue: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginInfo> {
            override fun createFromParcel(parcel: Parcel): LoginInfo {
                // Reads values in the same order writeToParcel writes them. tag is the one string
                // read without !! because it may have been written as null; a null in any other
                // string position throws.
                return LoginInfo(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LoginInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // isLogin is stored as 1 for true or 0 for false and turned back by comparing with zero.
        parcel.writeInt(if (isLogin) 1 else 0)
        parcel.writeString(loginDevice)
        parcel.writeString(loginId)
        parcel.writeString(loginType)
        parcel.writeLong(sessionTimeout)
        // writeString accepts null, so a null tag comes back as null from readString.
        parcel.writeString(tag)
        parcel.writeLong(tokenActivityTimeout)
        parcel.writeString(tokenName)
        parcel.writeLong(tokenSessionTimeout)
        parcel.writeLong(tokenTimeout)
        parcel.writeString(tokenValue)
    }
}
