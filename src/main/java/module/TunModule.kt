package module

import android.net.VpnService
import android.os.ParcelFileDescriptor
import app.clash.module.ServiceModule
import com.github.kr328.clash.core.bridge.Bridge
import kotlinx.coroutines.channels.Channel
import settings.VpnPreferences
import java.net.InetAddress

/**
 * The VPN interface handed to the core. It stays open until a signal arrives on channel.
 */
class TunModule(private val vpn: VpnService) : ServiceModule<Unit>(vpn) {
    val channel = Channel<Unit>(Channel.CONFLATED)
    private var tun: ParcelFileDescriptor? = null

    /**
     * Split tunnel: the apps chosen in settings bypass the VPN.
     */
    fun open() {
        val builder = vpn.Builder()
            .setSession(vpn.applicationInfo.loadLabel(vpn.packageManager).toString())
            .setMtu(9000)
            .addAddress(InetAddress.getByName("172.19.0.1"), 30)
            .addRoute(InetAddress.getByName("0.0.0.0"), 0)
            .addDnsServer(InetAddress.getByName("172.19.0.2"))
        // An app that is no longer installed has no traffic to keep out.
        (VpnPreferences(vpn).splitTunnelApps - vpn.packageName).forEach { runCatching { builder.addDisallowedApplication(it) } }
        val fd = builder.establish() ?: throw IllegalStateException("VPN interface rejected by the system")
        tun = fd
        Bridge.nativeStartTun(fd.fd)
    }

    override suspend fun run() {
        try {
            channel.receive()
        } finally {
            Bridge.nativeStopTun()
            tun?.close()
            tun = null
        }
    }
}
