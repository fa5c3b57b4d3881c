package module

import android.app.Service
import android.content.Intent
import android.net.VpnService
import app.clash.module.ServiceModule
import app.constants.IntentActions
import app.paths.PathProvider
import app.util.sendIntent
import com.github.kr328.clash.core.bridge.Bridge
import com.ixvinia.vpn.clash.service.ProfileManager
import com.ixvinia.vpn.clash.service.ProfileReceiver
import engine.ClashEngine
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads the active profile into the core, again on each change (READY only from the VPN: the
 * proxy-only core keeps apart from the VPN's state; and only while the VPN's loop runs, checked on
 * the main thread where STOPPED is sent, so a load that ends after the stop reports nothing); a
 * profile that fails to load ends the service with the failure as reason.
 */
class ConfigurationModule(service: Service) : ServiceModule<ConfigurationModule.Event>(service) {
    class Event(val message: String?)

    override suspend fun run() {
        ProfileReceiver.reset()
        while (true) {
            try {
                val profile = ProfileManager(service).queryActive()?.takeIf { it.imported }
                    ?: throw FileNotFoundException("no active profile")
                Bridge.nativeLoad(PathProvider.configDir(service).resolve(profile.uuid.toString()).absolutePath)
                ClashEngine.currentProfile = profile.name
                if (service is VpnService) withContext(Dispatchers.Main) { if (isActive) service.sendIntent(Intent(IntentActions.READY)) }
            } catch (e: Exception) {
                publish(Event(e.message))
                return
            }
            ProfileReceiver.changes.receive()
        }
    }
}
