/*
 * Lets a module receive the application's lifecycle callbacks, and each method matches an
 * Application callback.
 */
package app.lifecycle

import android.app.Application
import android.content.Context
import android.content.res.Configuration

interface AppComponent {

    fun attachBaseContext(base: Context)

    fun onCreate(application: Application)

    /**
     * Only this hook has an empty default, so implementers must supply every other one.
     */
    fun onConfigurationChanged(application: Application, newConfig: Configuration) {}

    fun onLowMemory(application: Application)

    fun onTrimMemory(application: Application, level: Int)

    fun onTerminate(application: Application)
}
