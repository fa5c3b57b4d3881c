package host

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import com.ixvinia.vpn.clash.service.RemoteService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The system's part that Robolectric leaves out: a bound service gets a running instance behind
 * the binder that bindService hands over. With [runSystem] (classes that reach the VPN services)
 * also: the VPN consent screen that the user answers with OK,
 * started services created and destroyed on stopSelf or stopService, and, with [VpnBuilder] in
 * the class's @Config shadows, the VPN interface.
 */
object Host {
    /** What VpnService.prepare gives until the user has said OK: the system's consent screen. */
    val CONSENT: Intent = Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog")

    /** The configuration (com.android.internal.net.VpnConfig) of the last VPN interface established. */
    var vpnConfig: Any? = null

    /** The apps kept out of the last VPN interface. */
    val disallowedApps: List<String>? get() = vpnConfig?.let { ReflectionHelpers.getField(it, "disallowedApplications") }

    /** Running started services by class name. */
    val services = mutableMapOf<String, ServiceController<out Service>>()
    private var top: Activity? = null

    fun wireServices(app: Application) {
        bindable(app, RemoteService::class.java)
    }

    private fun bindable(app: Application, cls: Class<out Service>) {
        val intent = Intent(app, cls)
        val binder = Robolectric.buildService(cls, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, cls), binder)
    }

    /** Runs the system's side on the main looper, every 20 ms of its clock. */
    fun runSystem(app: Application) {
        ShadowVpnService.setPrepareResult(CONSENT)
        services.clear()
        vpnConfig = null
        top = null
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { top = activity }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { if (top === activity) top = null }
        })
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                step(app)
                handler.postDelayed(this, 20)
            }
        })
    }

    private fun step(app: Application) {
        val system = shadowOf(app)
        top?.let { activity ->
            val request = shadowOf(activity).peekNextStartedActivityForResult()
            if (request != null && request.intent.component == CONSENT.component) {
                shadowOf(activity).nextStartedActivityForResult
                ShadowVpnService.setPrepareResult(null)
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
            }
        }
        destroySelfStopped()
        while (true) services.remove((system.nextStoppedService ?: break).component!!.className)?.destroy()
        while (true) {
            val intent = system.nextStartedService ?: break
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val controller = services[name]?.withIntent(intent)
                ?: Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().also { services[name] = it }
            controller.startCommand(0, 1)
        }
        destroySelfStopped()
    }

    private fun destroySelfStopped() = services.entries.removeIf { (_, controller) ->
        shadowOf(controller.get()).isStoppedBySelf.also { if (it) controller.destroy() }
    }

    /** The VPN interface: the package check behind addDisallowedApplication, and establish. */
    @Implements(VpnService.Builder::class)
    class VpnBuilder {
        @RealObject
        private lateinit var real: VpnService.Builder

        @Implementation
        fun verifyApp(packageName: String) {
            RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, 0)
        }

        @Implementation
        fun establish(): ParcelFileDescriptor {
            vpnConfig = ReflectionHelpers.getField(real, "mConfig")
            val tun = File.createTempFile("tun", null).apply { deleteOnExit() }
            return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE)
        }
    }
}
