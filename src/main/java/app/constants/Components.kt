/*
 * Component names for activities in this package, built once when the object is first used.
 */
package app.constants

import android.content.ComponentName
import app.misc.PackageNameHolder
import core.AppComponents
import com.ixvinia.vpn.R

object Components {
    @JvmField
    val mainComponent: ComponentName = ComponentName(PackageNameHolder.PACKAGE_NAME,
        AppComponents.application.getString(R.string.main_activity))
    @JvmField
    val propertiesComponent: ComponentName = ComponentName(PackageNameHolder.PACKAGE_NAME, "com.github.kr328.clash.PropertiesActivity")
}
