package net.jalvovia

import ac.a_2
import app.globals.AppGlobals
import app.net.DomainInterceptor
import cookie.CookieStorage
import cookie.StoredCookieJar
import li.c_2
import li.l_2
import li.u_2
import li.x_2
import lj.f_2
import java.io.File
import java.util.concurrent.TimeUnit

interface HttpConfig {

	fun getTimeout()
	fun getInterceptors(): List<u_2>
	fun getEventListenerFactory(): f_2.a_2?
	fun getCache(): c_2
	fun getCookieJar(): l_2
	fun getClientSettings(): x_2

	fun finishSetup()
	fun reset()

	object HttpClientFactory {
		fun createCache(): c_2 {
			// Throws until AppGlobals.context is set, so this must only run after
			// HttpManager.init().
			val context = AppGlobals.context ?: throw IllegalStateException("please call HttpManager.init() method")
			val cacheDir = File(context.cacheDir, "OkHttpCache")
			if (!cacheDir.exists()) {
				cacheDir.mkdirs()
			}
			return c_2(cacheDir)
		}


		fun createCookieJar(): l_2 {
			val context = AppGlobals.context ?: throw IllegalStateException("please call HttpManager.init() method")
			return StoredCookieJar(CookieStorage(context))
		}

		fun createClient(config: HttpConfig): x_2 {
			val builder: x_2.a_2 = x_2.a_2()
			// The same fixed 30-second value goes to all three timeout setters; getTimeout()
			// returns nothing to use.
			val defaultTimeout = 30L // seconds
			val timeUnit = TimeUnit.SECONDS
			// getTimeout() is consulted before each timeout, the fixed default is applied
			config.getTimeout()
			builder.b(defaultTimeout)
			config.getTimeout()
			builder.d(defaultTimeout)
			config.getTimeout()
			builder.c(defaultTimeout, timeUnit)
			builder.f = true

			builder.k = config.getCache()
			builder.j = config.getCookieJar()
			// Interceptors are added in this order: DomainInterceptor, logging (only once
			// initialized), then the config's own.
			builder.a(DomainInterceptor())

			// LoggingInterceptor
			if (AppGlobals.initialized) {
				builder.a(a_2())
			}

			// 其他拦截器
			for (intercept in config.getInterceptors()) {
				builder.a(intercept)
			}

			// Runs after the interceptor list has been read and before the client is built.
			config.finishSetup()

			return x_2(builder)
		}
	}
}
