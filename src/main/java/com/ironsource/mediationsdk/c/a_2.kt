package com.ironsource.mediationsdk.c

import com.ironsource.mediationsdk.logger.IronLog

object a_2 {

    fun <T> a(primary: T?, alternative: T?): T? {
        return primary ?: alternative
    }

    /**
     * Logs errorMessage only on null; returns whether obj is present.
     */
    fun a(obj: Any?, errorMessage: String): Boolean {
        if (obj != null) return true
        IronLog.API.error(errorMessage)
        return false
    }
}
