package app.splash

import com.ixvinia.vpn.clash.business.data.entity.IpInfo
import com.ixvinia.vpn.clash.business.data.entity.IpInfoJsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.jalvovia.HttpManager
import java.net.URL

/**
 * The IP lookup: where the caller's address is. Its address is the setting "ip.lookup.url", by
 * default the API server's ip/json. Null when the lookup fails or knows no country for the address.
 */
suspend fun lookupIpInfo(): IpInfo? = withContext(Dispatchers.IO) {
    try {
        val url = System.getProperty("ip.lookup.url") ?: (HttpManager.baseUrl + "ip/json")
        IpInfoJsonAdapter(Moshi.Builder().build()).fromJson(URL(url).readText())?.takeIf { it.status == "success" }
    } catch (e: Exception) {
        null
    }
}
