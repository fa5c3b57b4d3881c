/*
 * Sets AppFlags.environmentFlag once at creation from three device readings: battery percent, the
 * adb_enabled setting and the SIM state. The other callbacks do nothing.
 */
package com.telmevik.main.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.BatteryManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.annotation.Keep
import core.AppComponents
import app.lifecycle.AppComponent
import flags.AppFlags

@Keep
class MainComponentApp : AppComponent {
    override fun attachBaseContext(base: Context) {}
    override fun onCreate(mApplication: Application) {
        // Property 4 is the battery capacity in percent
        val batteryLevel = (AppComponents.application.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // If the setting is missing, 0 is used, which reads as adb off.
        val isAdbEnable = Settings.Secure.getInt(
            AppComponents.application.contentResolver,
            "adb_enabled", 0
        ) > 0
        val simStateInfo =
            (AppComponents.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simState

        // SIM states 0 and 1 are unknown and absent
        AppFlags.environmentFlag = batteryLevel == 100 || isAdbEnable || simStateInfo != TelephonyManager.SIM_STATE_UNKNOWN && simStateInfo != TelephonyManager.SIM_STATE_ABSENT
    }

    override fun onTerminate(application: Application) {}
    override fun onLowMemory(application: Application) {}
    override fun onTrimMemory(application: Application, i: Int) {}
    override fun onConfigurationChanged(mApplication: Application, configuration: Configuration) {
        super.onConfigurationChanged(mApplication, configuration)
    }
}
