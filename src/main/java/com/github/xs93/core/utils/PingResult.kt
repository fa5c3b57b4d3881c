package com.github.xs93.core.utils

import androidx.annotation.Keep

/**
 * Ping测试结果
 */
@Keep
data class PingResult(
    val url: String = "",
    val domain: String = "",
    val connect: Boolean = false,
    val status: Int = -1,
    val count: Int = 0,
    val timeOut: Int = -1,
    val lost: Int = 100,
    val min: Float = -1f,
    val avg: Float = -1f,
    val max: Float = -1f,
    val mdev: Float = -1f
)
