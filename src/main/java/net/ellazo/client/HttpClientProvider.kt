/*
 * Supplies the OkHttpClient of the global config, first creating and storing a DefaultHttpConfig
 * when none is set.
 */
package net.ellazo.client

import app.globals.AppGlobals
import config.DefaultHttpConfig
import okhttp3.OkHttpClient

internal object HttpClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return globalConfig.httpClient
    }

    private val globalConfig get() = AppGlobals.config ?: DefaultHttpConfig().apply { AppGlobals.config = this }
}
