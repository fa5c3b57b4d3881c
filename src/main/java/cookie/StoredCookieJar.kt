/*
 * Passes OkHttp cookie calls to CookieStorage, which saves response cookies per host and returns
 * unexpired matches.
 */
package cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class StoredCookieJar(private val storage: CookieStorage) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        storage.save(url, cookies)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = storage.load(url)
}
