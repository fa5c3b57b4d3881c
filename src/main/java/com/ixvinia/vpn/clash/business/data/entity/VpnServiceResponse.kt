/*
 * Maps the JSON keys code, msg and data onto BaseResponse's constructor, with data defaulting to
 * null when not supplied.
 */
package com.ixvinia.vpn.clash.business.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import network.BaseResponse

@JsonClass(generateAdapter = true)
class VpnServiceResponse<T>(
    @Json(name = "code")
    errorCode: Int,
    @Json(name = "msg")
    errorMessage: String,
    @Json(name = "data")
    data: T? = null
) : BaseResponse<T>(
    errorCode,
    errorMessage,
    data
)
