package app.net

import app.annotation.ApiDomain
import app.globals.AppGlobals
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

// Sends calls whose method carries ApiDomain (or that carry a newUrl header) to the scheme, host and port of the API base URL setting.
class DomainInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        // Retrofit tags its requests with Invocation. Other requests have no tag and pass through
        // unchanged.
        val invocation = request.tag(Invocation::class.java)
        val apiDomain = invocation?.method()?.getAnnotation(ApiDomain::class.java)

        val targetHost = apiDomain?.domain ?: request.header("newUrl")

        if (targetHost != null) {
            // A base URL that does not parse, such as one without a scheme, leaves the request
            // untouched.
            val inputUrl = AppGlobals.baseUrl?.toHttpUrlOrNull()
            if (inputUrl != null) {
                val newUrl = request.url.newBuilder()
                    .scheme(inputUrl.scheme)
                    .host(inputUrl.host)
                    .port(inputUrl.port)
                    .build()
                request = request.newBuilder().removeHeader("newUrl").url(newUrl).build()
            }
        }

        return chain.proceed(request)
    }

}
