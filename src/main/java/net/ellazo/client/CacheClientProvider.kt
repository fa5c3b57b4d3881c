package net.ellazo.client

import app.globals.AppGlobals
import config.DefaultHttpConfig

internal object CacheClientProvider : () -> Any {
    override fun invoke(): Any {
        return globalConfig.clientSettings
    }

    /**
     * Creates and stores a DefaultHttpConfig when none is set, so later reads share that instance.
     */
    private val globalConfig get() = AppGlobals.config ?: DefaultHttpConfig().apply { AppGlobals.config = this }
}
