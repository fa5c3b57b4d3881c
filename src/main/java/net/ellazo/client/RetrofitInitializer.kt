package net.ellazo.client

import app.globals.AppGlobals
import config.DefaultHttpConfig
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import li.t_2
import li.x_2
import lj.a0_2
import lj.a_2
import lj.c_2
import lj.e_2
import lj.f_2
import lj.h_2
import lj.r_2
import lj.v_2

internal object RetrofitInitializer : () -> a0_2 {
    private val globalConfig get() = AppGlobals.config ?: DefaultHttpConfig().apply { AppGlobals.config = this }

    override fun invoke(): a0_2 {
        val config = globalConfig
        val platform: v_2 = v_2.c
        val converterFactories = ArrayList<f_2.a_2>()
        val adapterFactories = ArrayList<c_2.a_2>()
        // appName is used as the base URL. If it is null, setup never ran, and building fails
        // right away.
        val baseUrl = AppGlobals.appName ?: throw IllegalStateException("please call HttpManager.init() method")
        val urlBuilder = t_2.a_2()
        urlBuilder.f(null, baseUrl)
        val httpUrl: t_2 = urlBuilder.b()
        // The last path segment is empty only when the base URL ends with a slash
        val pathSegments: List<String> = httpUrl.f_4
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }
        // The cast throws ClassCastException if clientSettings is not an x_2.
        val callFactory: x_2 = ApiServiceFactory.cacheLazy.value as x_2
        Objects.requireNonNull(callFactory, "client == null")
        val converterFactory: f_2.a_2? = config.converterFactory()
        if (converterFactory != null) {
            converterFactories.add(converterFactory)
        }
        config.configureRetrofit()
        // The same platform executor backs the default adapter factory and is passed to a0_2.
        val executor: Executor = platform.a()
        val callAdapterFactories = ArrayList<c_2.a_2>(adapterFactories)
        val defaultAdapterFactory = h_2(executor)
        // When platform.a is set, e_2.a is placed before the executor-backed default factory.
        callAdapterFactories.addAll(
            if (platform.a) Arrays.asList<c_2.a_2>(e_2.a, defaultAdapterFactory)
            else Collections.singletonList<c_2.a_2>(defaultAdapterFactory)
        )
        // Capacity is the config converters plus the leading a_2, plus r_2.a when platform.a is
        // set. For example, one config converter with platform.a gives 3.
        val allConverterFactories = ArrayList<f_2.a_2>(converterFactories.size + 1 + (if (platform.a) 1 else 0))
        // a_2 goes first, ahead of the config converters, followed by r_2.a when platform.a is
        // set.
        allConverterFactories.add(a_2())
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(
            if (platform.a) Collections.singletonList<f_2.a_2>(r_2.a)
            else Collections.emptyList<f_2.a_2>()
        )
        // Both lists are wrapped read-only. Their backing lists are local, so no other reference
        // can change them.
        return a0_2(
            callFactory,
            httpUrl,
            Collections.unmodifiableList(allConverterFactories),
            Collections.unmodifiableList(callAdapterFactories),
            executor
        )
    }
}
