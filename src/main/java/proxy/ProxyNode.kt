package proxy

/**
 * One proxy entry of a Clash profile; optional fields left null are not written.
 */
data class ProxyNode(
    var name: String = "",
    var type: String = "",
    var server: String = "",
    var port: Int = 0,
    var cipher: String? = null,
    var udp: Boolean? = null,
    var tls: Boolean? = null,
    var skipCertVerify: Boolean? = null,
    var uuid: String? = null,
    var alterId: Int? = null,
    var network: String = "",
    var wsPath: String? = null,
    var wsHost: String? = null,
    var password: String? = null,
    var sni: String? = null,
)
