package net.ellazo.client

import app.globals.AppGlobals
import config.DefaultHttpConfig
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

internal object RetrofitInitializer : () -> Retrofit {
    private val globalConfig get() = AppGlobals.config ?: DefaultHttpConfig().apply { AppGlobals.config = this }

    override fun invoke(): Retrofit {
        val config = globalConfig
        val converterFactories = ArrayList<Converter.Factory>()
        // If the base URL is null, setup never ran, and building fails right away.
        val baseUrl = AppGlobals.baseUrl ?: throw IllegalStateException("please call HttpManager.init() method")
        val httpUrl: HttpUrl = baseUrl.toHttpUrl()
        // The last path segment is empty only when the base URL ends with a slash
        val pathSegments: List<String> = httpUrl.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }
        val callFactory: OkHttpClient = ApiServiceFactory.clientLazy.value
        Objects.requireNonNull(callFactory, "client == null")
        val converterFactory: Converter.Factory? = config.getConverterFactory()
        if (converterFactory != null) {
            converterFactories.add(converterFactory)
        }
        config.configureRetrofit()
        // Retrofit.Builder puts its built-in converters first and the platform defaults last.
        val builder = Retrofit.Builder().client(callFactory).baseUrl(httpUrl)
        converterFactories.forEach { builder.addConverterFactory(it) }
        return builder.build()
    }
}
