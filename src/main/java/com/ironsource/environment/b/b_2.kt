package com.ironsource.environment.b

import com.ironsource.mediationsdk.r_2
import org.json.JSONObject

class b_2 {

    /**
     * A fresh a_2 is built per b_2, so instances share nothing.
     */
    val a = ArrayList(a_2().a)
    val b = r_2()

    fun a(): JSONObject {
        return b.a(a)
    }
}
