package com.telmevik.middleware.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import network.BaseResponse

/**
 * The BI service's envelope: "status" 1 is success, "info" its message.
 */
@JsonClass(generateAdapter = true)
class BIResponse<out T>(
    @Json(name = "status")
    errorCode: Int,
    @Json(name = "info")
    errorMessage: String,
    @Json(name = "data")
    data: T? = null
) : BaseResponse<T>(errorCode, errorMessage, data)
