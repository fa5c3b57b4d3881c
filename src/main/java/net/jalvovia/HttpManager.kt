package net.jalvovia

import android.content.Context
import app.globals.AppGlobals

object HttpManager {

    /**
     * The API base URL setting: the system property "api.base.url", by default the local API
     * server (stubs/stubserver). Every API host the code names is routed here.
     */
    val baseUrl: String
        get() = System.getProperty("api.base.url") ?: "http://127.0.0.1:8710/"

    /**
     * Must run before the first API call; a null config means DefaultHttpConfig.
     */
    fun init(context: Context, config: HttpConfig? = null) {
        AppGlobals.context = context.applicationContext
        AppGlobals.baseUrl = baseUrl
        AppGlobals.config = config
        AppGlobals.initialized = true
    }
}
