package com.ironsource.environment.d

import com.ironsource.mediationsdk.r_2
import org.json.JSONObject

class b_2 {
    /**
     * Mutable copy of a fresh a_2 list, keeping its order.
     */
    val a = ArrayList(a_2().a)
    val b = r_2()

    fun a(): JSONObject {
        return b.a(a)
    }
}
