/*
 * Fetches the server's current time and turns its UTC timestamp text into epoch milliseconds,
 * using the device clock instead whenever the text is missing or anything fails.
 */
package app.repository

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import net.ellazo.client.ApiServiceFactory
import network.api.VpnApiService

class CommonRepository {
    private val apiService by lazy {
        ApiServiceFactory.create(VpnApiService::class.java)
    }

    suspend fun getServerTime(): Long {
        try {
            val response = apiService.getTimezone()
            val dateString = response.data
            // A null or blank data field skips parsing and returns the device clock.
            val serverTime = if (dateString != null && !dateString.isBlank()) {
                val sdf = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    Locale.US
                )
                // The pattern's 'Z' is matched as plain text, not as a zone, so without setting
                // UTC here the string would be read in the device's local zone and shifted.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"))
                sdf.parse(dateString).time
            } else {
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
            }
            return serverTime
        } catch (e: Exception) {
        }
        // Fall back to the device clock in UTC
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
    }
}
