/*
 * Declares a suspending Retrofit call that fetches breach records for one account, passed as a
 * path segment.
 */
package app.breach

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import com.telmevik.breach.model.BreachEmailModel

interface BreachApi {
    /**
     * truncateResponse=false requests full breach details rather than names only.
     */
    @GET("api/v3/breachedaccount/{account}?truncateResponse=false")
    @Headers("newUrl:https://haveibeenpwned.com/", "hibp-api-key:YOUR_HIBP_API_KEY")
    suspend fun fetchBreaches(@Path("account") account: String): List<BreachEmailModel>
}
