package app.vpn.nodes

import android.util.Base64

import com.ixvinia.vpn.clash.business.data.entity.NodeEntityString
import com.ixvinia.vpn.clash.business.data.entity.VpnServiceResponse

import chains.RealChain

import http.HttpBody
import http.HttpInterceptor
import http.HttpResponse

import json.JsonMapper
import json.JsonTypes

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

class NodeListInterceptor : HttpInterceptor {
    val urls = arrayListOf(
        "v2/node/list"
    )

    override fun intercept(chain: HttpInterceptor.Chain): HttpResponse {
        val realChain = chain as RealChain
        val request = realChain.request
        return if (!urls.any { url -> request.url.value.contains(url, false) }) realChain.proceed(request) else {
            val response = realChain.proceed(request)
            if (response.isSuccessful) {
                val responseBody = response.body ?: return response
                val contentType = responseBody.contentType()
                val vpnResponse = responseBody.string()
                // Decrypts the node config; on any failure the original body is passed on.
                try {
                    val vpnServiceResponse = JsonMapper(JsonMapper.Builder())
                        .adapter<VpnServiceResponse<NodeEntityString>>(JsonTypes.parameterized(VpnServiceResponse::class.java, NodeEntityString::class.java))
                        .fromJson(vpnResponse)
                    if (vpnServiceResponse == null) {
                        return HttpResponse.Builder(response).apply { body = HttpBody.create(vpnResponse, contentType) }.build()
                    }
                    val data = vpnServiceResponse.data
                        ?: return HttpResponse.Builder(response).apply { body = HttpBody.create(vpnResponse, contentType) }.build()

                    val config = data.config
                    val keyFactory = SecretKeyFactory.getInstance("DES")
                    val keyBytes = "".toByteArray(Charsets.UTF_8)
                    val key: SecretKey = keyFactory.generateSecret(DESKeySpec(keyBytes))
                    val cipher = Cipher.getInstance("DES")
                    cipher.init(Cipher.DECRYPT_MODE, key)
                    val decrypted = cipher.doFinal(Base64.decode(config, Base64.DEFAULT))
                    var decodeConfig = String(decrypted, Charsets.UTF_8)
                    decodeConfig = "{\"code\":${vpnServiceResponse.code},\"msg\":\"${vpnServiceResponse.msg}\",\"data\":{\"id\":${data.id}${data.ip}\",\"config\":$decodeConfig}}"
                    return HttpResponse.Builder(response).apply { body = HttpBody.create(decodeConfig, contentType) }.build()
                } catch (e: Exception) {
                    return HttpResponse.Builder(response).apply { body = HttpBody.create(vpnResponse, contentType) }.build()
                }
            }
            response
        }
    }
}
