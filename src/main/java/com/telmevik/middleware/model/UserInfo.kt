/*
 * Holds a user's account data, which a generated Moshi adapter reads from JSON and which can be
 * passed between Android components as a Parcelable. isPremium needs type 2; when an expiry string
 * is present, that expiry, parsed in the server time zone, must also be later than the current
 * server time. writeToParcel writes the fields in declaration order, and the private constructor
 * must read them back in that same order, with a presence flag before the nullable overseas value.
 */
package com.telmevik.middleware.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.time.ServerTimeManager
import app.constants.DateTimeConstants
import app.util.CommonUtils

/**
 *描述:用户信息
 */
@JsonClass(generateAdapter = true)
@Keep
data class UserInfo(
    //用户ClientId
    @Json(name = "clientId")
    val clientId: String,
    //邮箱
    @Json(name = "email")
    val email: String?,
    //高级会员/VIP 到期时间
    @Json(name = "expiresTime")
    val expiresTime: String?, //这个字段可以改成<Date>么？
    //节点登陆密码
    @Json(name = "nodePassword")
    val nodePassword: String,
    //是否是VIP类型 0 游客用户  1 普通用户 2 Vip用户
    @Json(name = "type")
    val type: Int,
    //0-国内登录  1-国外登录
    @Json(name = "overseas")
    val overseas: Int?
) : Parcelable {

    /**
     * 判断是否高级会员
     */
    fun isPremium() = if (expiresTime.isNullOrEmpty()) type == 2 else {
        // For example, type 2 with an expiry already past gives false, and type 1 gives false
        // whatever the expiry.
        CommonUtils.parseDateTime(
            this.expiresTime,
            DateTimeConstants.SERVER_TIME_ZONE
        ) > ServerTimeManager.currentServerTime() && type == 2
    }

    /**
     * 是否是邮箱登录
     */
    fun isEmailLogin() =!this.email.isNullOrBlank()



    /**
     * The !! on clientId and nodePassword makes reading throw if either was written as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        // 先读是否存在的标记，再读实际值
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
        dest.writeString(email)
        dest.writeString(expiresTime)
        dest.writeString(nodePassword)
        dest.writeInt(type)
        // Flag 0 means null; flag 1 is followed by the value, which is the pair the constructor
        // reads.
        if (overseas == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(overseas)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                return UserInfo(parcel)
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
