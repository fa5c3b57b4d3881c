/*
 * Intercepts OkHttp calls and passes most requests through unchanged. It rewrites successful
 * responses whose URL contains a listed path. For those, it parses the JSON body with Moshi,
 * Base64-decodes and DES-decrypts the config field, and builds a new JSON body with code, msg, the
 * data id and ip, and the decrypted config. The body can be read only once, so each exit after
 * reading it wraps the saved text in a new response. If parsing or decryption fails, the original
 * text is returned.
 */
package app.vpn.nodes

import android.util.Base64

import com.ixvinia.vpn.clash.business.data.entity.NodeEntityString
import com.ixvinia.vpn.clash.business.data.entity.VpnServiceResponse

import okhttp3.Interceptor

import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody


import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

class NodeListInterceptor : Interceptor {
    val urls = arrayListOf(
        "v2/node/list"
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Matching is a case-sensitive substring test on the full URL string, including any query.
        return if (!urls.any { url -> request.url.toString().contains(url, false) }) chain.proceed(request) else {
            val response = chain.proceed(request)
            if (response.isSuccessful) {
                val responseBody = response.body ?: return response
                val contentType = responseBody.contentType()
                // string() consumes the body, so from here on every return must rebuild the
                // response around the saved text.
                val vpnResponse = responseBody.string()
                // Decrypts the node config; on any failure the original body is passed on.
                try {
                    val vpnServiceResponse = Moshi.Builder().build()
                        .adapter<VpnServiceResponse<NodeEntityString>>(Types.newParameterizedType(VpnServiceResponse::class.java, NodeEntityString::class.java))
                        .fromJson(vpnResponse)
                    if (vpnServiceResponse == null) {
                        return response.newBuilder().body(vpnResponse.toResponseBody(contentType)).build()
                    }
                    val data = vpnServiceResponse.data
                        ?: return response.newBuilder().body(vpnResponse.toResponseBody(contentType)).build()

                    val config = data.config
                    val keyFactory = SecretKeyFactory.getInstance("DES")
                    val keyBytes = "".toByteArray(Charsets.UTF_8)
                    val key: SecretKey = keyFactory.generateSecret(DESKeySpec(keyBytes))
                    val cipher = Cipher.getInstance("DES")
                    cipher.init(Cipher.DECRYPT_MODE, key)
                    val decrypted = cipher.doFinal(Base64.decode(config, Base64.DEFAULT))
                    var decodeConfig = String(decrypted, Charsets.UTF_8)
                    // The decrypted text is inserted unquoted as a JSON value, while msg and ip
                    // are placed inside quotes; e.g. errorCode 0 and id 5 give
                    // {"code":0,...,"data":{"id":5,...}}.
                    decodeConfig = "{\"code\":${vpnServiceResponse.errorCode},\"msg\":\"${vpnServiceResponse.errorMessage}\",\"data\":{\"id\":${data.id},\"ip\":\"${data.ip}\",\"config\":$decodeConfig}}"
                    return response.newBuilder().body(decodeConfig.toResponseBody(contentType)).build()
                } catch (e: Exception) {
                    return response.newBuilder().body(vpnResponse.toResponseBody(contentType)).build()
                }
            }
            // Unsuccessful responses on matching URLs are returned with their body unread.
            response
        }
    }
}
