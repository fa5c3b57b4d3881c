package cookie

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Keeps cookies per host in the app's preferences, so the server session outlives the process.
 * A cookie replaces the stored one with the same name, domain and path; expired ones are dropped.
 */
class CookieStorage(context: Context) {

    private val prefs = context.getSharedPreferences("http_cookies", Context.MODE_PRIVATE)

    @Synchronized
    fun load(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return stored(url).filter { it.expiresAt > now && it.matches(url) }
    }

    @Synchronized
    fun save(url: HttpUrl, cookies: List<Cookie>) {
        val now = System.currentTimeMillis()
        val kept = stored(url).filter { old ->
            cookies.none { it.name == old.name && it.domain == old.domain && it.path == old.path }
        }
        val all = (kept + cookies).filter { it.expiresAt > now }.map { it.toString() }.toSet()
        prefs.edit().putStringSet(url.host, all).apply()
    }

    private fun stored(url: HttpUrl): List<Cookie> =
        prefs.getStringSet(url.host, null).orEmpty().mapNotNull { Cookie.parse(url, it) }
}
