/*
 * Holds the outcome of one ping run as an immutable value; with no arguments it reports no
 * connection, 100 lost, and -1 for status, timeout and every timing.
 */
package com.ixvinia.vpn.base.core.utils

import androidx.annotation.Keep

@Keep
data class PingResult(
    val url: String = "",
    val ip: String = "",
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
