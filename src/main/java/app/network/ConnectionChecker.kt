package app.network

import app.globals.AppGlobals
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object ConnectionChecker {
    /**
     * Whether the app's API server answers at all, through whatever proxy is set for the JVM.
     */
    fun checkConnection(): Boolean = try {
        val connection = URL(AppGlobals.baseUrl).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        connection.responseCode
        connection.disconnect()
        true
    } catch (e: IOException) {
        false
    }
}
