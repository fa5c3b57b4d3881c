package com.ironsource.c

import com.ironsource.sdk.utils.SDKUtils

object b_2 {

    @JvmStatic
    fun a(): String {
        return SDKUtils.getSDKVersion()
    }

    @JvmStatic
    fun b(): String {
        return com.ironsource.sdk.e.a.a_2.a
    }

    @JvmStatic
    fun c(): String {
        return "7"
    }
}
