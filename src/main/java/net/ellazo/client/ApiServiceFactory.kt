/*
 * Creates Retrofit service proxies from one lazily built Retrofit instance. The first create call
 * builds Retrofit, which in turn pulls the OkHttpClient through clientLazy, so both need the base
 * URL and config to be set first.
 */
package net.ellazo.client

import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import retrofit2.Retrofit

object ApiServiceFactory {

    val retrofitLazy = lazy { RetrofitInitializer.invoke() }
    val clientLazy = lazy { HttpClientProvider.invoke() }

    fun <T> create(service: Class<T>): T {
        val retrofit: Retrofit = retrofitLazy.value
        Objects.requireNonNull(retrofit)
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Walks the interface and all its super-interfaces, rejecting generic ones
        val check = ArrayDeque<Class<*>>(1)
        check.add(service)
        while (!check.isEmpty()) {
            val candidate = check.removeFirst()
            // For example, an interface extending a generic Repo<T> fails here, and the message
            // names both Repo and the service.
            if (candidate.typeParameters.isNotEmpty()) {
                val message = StringBuilder("Type parameters are unsupported on ")
                message.append(candidate.name)
                if (candidate != service) {
                    message.append(" which is an interface of ")
                    message.append(service.name)
                }
                throw IllegalArgumentException(message.toString())
            }
            // Super-interfaces go on the queue, so every ancestor is checked before Retrofit sees
            // the service.
            Collections.addAll(check, *candidate.interfaces)
        }
        // Retrofit validates the methods (eagerly when so configured) and builds the proxy.
        return retrofit.create(service)
    }
}
