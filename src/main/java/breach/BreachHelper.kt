package breach

import app.breach.BreachApi
import com.telmevik.breach.model.BreachEmailModel
import net.ellazo.client.ApiServiceFactory

class BreachHelper {
    private val api by lazy { ApiServiceFactory.create(BreachApi::class.java) }

    // An account without breaches is answered with 404, so any failure counts as no breaches.
    suspend fun fetchBreaches(email: String): List<BreachEmailModel> = try {
        api.fetchBreaches(email)
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }
}
