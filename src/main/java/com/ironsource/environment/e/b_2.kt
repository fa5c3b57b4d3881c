package com.ironsource.environment.e

import android.os.Handler
import android.os.HandlerThread

class b_2(name: String) : HandlerThread(name) {

    var b: Handler? = null

    fun a() {
        b = Handler(looper)
    }

    fun a(task: Runnable, delay: Long) {
        // The task is dropped without notice until a() creates the handler.
        b?.postDelayed(task, delay) ?: return
    }
}
