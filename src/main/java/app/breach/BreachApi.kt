package app.breach

import retrofit2.http.GET as GetRequest
import retrofit2.http.Headers as RequestHeaders
import retrofit2.http.Path as PathParam
import com.telmevik.breach.model.BreachEmailModel

interface BreachApi {
    /**
     * The account fills the path segment, and truncateResponse=false requests full breach records.
     */
    @GetRequest("api/v3/breachedaccount/{account}?truncateResponse=false")
    @RequestHeaders("newUrl:https://haveibeenpwned.com/", "hibp-api-key:YOUR_HIBP_API_KEY")
    suspend fun fetchBreaches(@PathParam("account") account: String): List<BreachEmailModel>
}
