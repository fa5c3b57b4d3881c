package config

import net.jalvovia.HttpConfig
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The configuration used when HttpManager.init() is given none: JSON through Moshi, the disk cache
 * and the stored cookie jar (which carries the login session), no extra interceptors.
 */
class DefaultHttpConfig : HttpConfig {

    override fun getTimeout() {}

    override fun getInterceptors(): List<Interceptor> = emptyList()

    override fun getConverterFactory(): Converter.Factory = MoshiConverterFactory.create()

    override fun getCache(): Cache = HttpConfig.HttpClientFactory.createCache()

    override fun getCookieJar(): CookieJar = HttpConfig.HttpClientFactory.createCookieJar()

    override val httpClient: OkHttpClient by lazy { HttpConfig.HttpClientFactory.createClient(this) }

    override fun configureRetrofit() {}

    override fun finishSetup() {}

    override fun reset() {}
}
