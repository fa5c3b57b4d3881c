package net.ellazo.client

import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import lj.a0_2
import lj.v_2
import lj.z

object ApiServiceFactory {

    /**
     * Kotlin's default lazy is synchronized, so concurrent create calls build the Retrofit
     * instance only once.
     */
    val retrofitLazy = lazy { RetrofitInitializer.invoke() }
    val cacheLazy = lazy { CacheClientProvider.invoke() }

    fun <T> create(service: Class<T>): T {
        val retrofit: a0_2 = retrofitLazy.value
        Objects.requireNonNull(retrofit)
        // Proxy.newProxyInstance accepts only interfaces, so other types are rejected early.
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Walks the interface and all its super-interfaces, rejecting generic ones
        val check = ArrayDeque<Class<*>>(1)
        check.add(service)
        while (!check.isEmpty()) {
            val candidate = check.removeFirst()
            if (candidate.typeParameters.isNotEmpty()) {
                val message = StringBuilder("Type parameters are unsupported on ")
                message.append(candidate.name)
                // The suffix names the requested service only when the generic type is one of its
                // super-interfaces.
                if (candidate != service) {
                    message.append(" which is an interface of ")
                    message.append(service.name)
                }
                throw IllegalArgumentException(message.toString())
            }
            // Queues super-interfaces so the whole hierarchy is checked breadth-first.
            Collections.addAll(check, *candidate.interfaces)
        }
        // Eager validation loads every non-default, non-static method up front
        if (retrofit.g) {
            val platform = v_2.c
            for (method in service.declaredMethods) {
                if (!platform.c(method) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.b(method)
                }
            }
        }
        // Every call on the returned object goes through the handler built from retrofit and
        // service.
        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service), z(retrofit, service)) as T
    }
}
