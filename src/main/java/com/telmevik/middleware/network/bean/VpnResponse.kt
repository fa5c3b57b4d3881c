package com.telmevik.middleware.network.bean

import network.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @Description 返回响应实体

 */
@JsonClass(generateAdapter = true)
class VpnResponse<out T : Any>(
    @Json(name = "code")
    errorCode: Int,
    @Json(name = "msg")
    errorMessage: String,
    @Json(name = "data")
    data: T? = null
) : BaseResponse<T>(errorCode, errorMessage, data)
