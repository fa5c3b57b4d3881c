/*
 * Defines what an HTTP setup must supply (interceptors, converter factory, cache, cookie jar,
 * client) and a factory that builds an OkHttpClient from it. createClient takes the cache and
 * cookie jar from the config, then adds the domain interceptor, an optional logging interceptor
 * and the config's own interceptors in that order. It calls finishSetup just before building.
 * createCache and createCookieJar need AppGlobals.context to be set first; otherwise they throw
 * IllegalStateException.
 */
package net.jalvovia

import okhttp3.logging.HttpLoggingInterceptor
import app.globals.AppGlobals
import app.net.DomainInterceptor
import cookie.CookieStorage
import cookie.StoredCookieJar
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import java.io.File
import java.util.concurrent.TimeUnit

interface HttpConfig {

	fun getTimeout()
	fun getInterceptors(): List<Interceptor>
	fun getConverterFactory(): Converter.Factory?
	fun getCache(): Cache
	fun getCookieJar(): CookieJar
	val httpClient: OkHttpClient
	fun configureRetrofit()

	fun finishSetup()
	fun reset()

	object HttpClientFactory {
		fun createCache(): Cache {
			val context = AppGlobals.context ?: throw IllegalStateException("please call HttpManager.init() method")
			val cacheDir = File(context.cacheDir, "OkHttpCache")
			if (!cacheDir.exists()) {
				cacheDir.mkdirs()
			}
			// The cache limit is 10 × 1024 × 1024 = 10,485,760 bytes, kept in the OkHttpCache
			// folder under the app cache directory.
			return Cache(cacheDir, 10L * 1024 * 1024)
		}


		fun createCookieJar(): CookieJar {
			val context = AppGlobals.context ?: throw IllegalStateException("please call HttpManager.init() method")
			return StoredCookieJar(CookieStorage(context))
		}

		fun createClient(config: HttpConfig): OkHttpClient {
			val builder = OkHttpClient.Builder()
			// This one 30-second value is used for the connect, read and write timeouts alike.
			val defaultTimeout = 30L // seconds
			val timeUnit = TimeUnit.SECONDS
			// getTimeout() is consulted before each timeout, the fixed default is applied
			config.getTimeout()
			builder.connectTimeout(defaultTimeout, timeUnit)
			config.getTimeout()
			builder.readTimeout(defaultTimeout, timeUnit)
			config.getTimeout()
			builder.writeTimeout(defaultTimeout, timeUnit)
			builder.retryOnConnectionFailure(true)

			builder.cache(config.getCache())
			builder.cookieJar(config.getCookieJar())
			// Added first, so it runs before the logging and config interceptors on every call.
			builder.addInterceptor(DomainInterceptor())

			// LoggingInterceptor
			if (AppGlobals.initialized) {
				builder.addInterceptor(HttpLoggingInterceptor())
			}

			// 其他拦截器
			for (intercept in config.getInterceptors()) {
				builder.addInterceptor(intercept)
			}

			// Runs after the config's interceptors have been read but before build().
			config.finishSetup()

			return builder.build()
		}
	}
}
