package com.ironsource.environment.e

import android.os.Handler
import android.os.Looper

object c_2 {

    val b = Handler(Looper.getMainLooper())

    val c = b_2("background").apply {
        start()
        a()
    }

    /**
     * Cancels main-thread posts only.
     */
    fun a(action: Runnable) {
        b.removeCallbacks(action)
    }

    fun a(action: Runnable, delay: Long) {
        b.postDelayed(action, delay)
    }

    fun b(action: Runnable, delay: Long) {
        return c.a(action, delay)
    }

    /**
     * Main thread, unlike two-argument b.
     */
    fun b(action: Runnable) = a(action, 0)

    /**
     * Background thread, via two-argument b.
     */
    fun c(action: Runnable) = b(action, 0)
}
