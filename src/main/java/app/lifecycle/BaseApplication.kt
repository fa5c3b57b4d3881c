/*
 * A base Application that builds its module list by reflection from class names the subclass
 * supplies, then hands each process lifecycle callback to those modules through a helper. In
 * onCreate it publishes itself to shared singletons and installs a crash handler that keeps the
 * previous default one. It also registers activity callbacks that update the foreground counters
 * below and call the two open hooks.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import core.AppComponents
import com.ixvinia.vpn.base.core.base.application.AppComponentHelper
import crash.CrashHandler
import app.toast.ToastUtils
import app.util.ForegroundMonitor

abstract class BaseApplication : Application() {

    val componentClassNames = mutableListOf<String>()
    val components = AppComponentHelper()
    /**
     * Number of activities currently started. ForegroundCallbacks updates it, and it reaches 0
     * when the last one stops.
     */
    var startedCount = 0
    /**
     * Stays false until the app first goes to background, so the first launch never counts as a
     * return to foreground.
     */
    var wasInBackground = false
    var backgroundedAt: Long = 0L

    abstract fun fillComponentClassNames(result: MutableList<String>)
    // ---------------- Component lifecycle ----------------

    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        fillComponentClassNames(componentClassNames)
        // 通过反射实例化组件，只保留实现了 AppComponent 的类。
        components.components.clear()
        for (className in componentClassNames) {
            try {
                // Needs a public no-argument constructor. A class that fails to load or construct
                // is logged and skipped, and one that isn't an AppComponent is dropped without
                // notice.
                val instance = Class.forName(className).newInstance()
                if (instance is AppComponent) {
                    components.components.add(instance)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        components.attachBaseContext(base)
    }


    override fun onCreate() {
        super.onCreate()
        AppComponents.application = this@BaseApplication
        ToastUtils.context = this.applicationContext
        CrashHandler.application = this@BaseApplication
        // Read before the replacement below, so CrashHandler can still reach the handler that was
        // installed before it.
        CrashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler)

        // 安装 Activity 生命周期监听（仅安装一次）。
        if(!ForegroundMonitor.registered){
            registerActivityLifecycleCallbacks(ForegroundMonitor.activityCallbacks)
            ForegroundMonitor.registered = true
        }
        registerActivityLifecycleCallbacks(ForegroundCallbacks(this))
        components.onCreate(this)
    }

    open fun onEnterBackground(activity: Activity) = Unit

    open fun onForegroundReturned(activity: Activity, backgroundDurationMs: Long) = Unit

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        components.onConfigurationChanged(this, newConfig)
    }

    final override fun onLowMemory() {
        super.onLowMemory()
        components.onLowMemory(this)
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        components.onTrimMemory(this, level)
    }

    final override fun onTerminate() {
        super.onTerminate()
        components.onTerminate(this)
    }
}
