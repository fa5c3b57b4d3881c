package host

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import com.ixvinia.vpn.clash.service.RemoteService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The system's part that Robolectric leaves out: a bound service gets a running instance behind
 * the binder that bindService hands over.
 */
object Host {
    fun wireServices(app: Application) {
        bindable(app, RemoteService::class.java)
    }

    private fun bindable(app: Application, cls: Class<out Service>) {
        val intent = Intent(app, cls)
        val binder = Robolectric.buildService(cls, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, cls), binder)
    }
}
