package app.vpn.utils

import li.x_2
import java.util.concurrent.TimeUnit

object ApiClientHolder {

    /**
     * Built once on first access and shared; lazy initialization is synchronized by default.
     */
    val client: x_2 by lazy {
        val builder = x_2.a_2()
        builder.b(10L)
        builder.c(10L, TimeUnit.SECONDS)
        builder.d(10L)
        builder.f = true
        x_2(builder)
    }
}
