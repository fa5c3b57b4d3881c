package com.ironsource.environment.e

import android.os.Handler
import android.os.Looper

object a_2 {

    val b = Handler(Looper.getMainLooper())

    /**
     * start() precedes a(); the handler needs the running looper.
     */
    val c = b_2("isadplayer-background").apply {
        start()
        a()
    }

    val d = b_2("isadplayer-publisher-callbacks").apply {
        start()
        a()
    }

    fun a(): Looper {
        return c.looper
    }

    /**
     * Always queued on main, even when called from main.
     */
    fun a(action: Runnable) {
        b.postDelayed(action, 0)
    }

    fun b(action: Runnable) {
        return c.a(action, 0)
    }

    fun c(action: Runnable) {
        return d.a(action, 0)
    }
}
