/*
 * Builds one OkHttpClient lazily on first access and shares it, with 10-second connect, write and
 * read timeouts and retry on connection failure.
 */
package app.vpn.utils

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object ApiClientHolder {

    val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.writeTimeout(10L, TimeUnit.SECONDS)
        builder.readTimeout(10L, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        builder.build()
    }
}
