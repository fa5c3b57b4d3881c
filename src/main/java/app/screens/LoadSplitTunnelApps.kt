/*
 * Builds the list of apps offered for split tunnelling: installed packages other than this app,
 * not flagged as system apps and requesting internet access, each turned into an AppInfo and
 * sorted.
 */
package app.screens

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.model.AppInfo
import app.util.adaptiveForeground
import com.telmevik.main.activity.SplitTunnelActivity

suspend fun loadSplitTunnelApps(activity: SplitTunnelActivity): List<AppInfo> {

    // Sorting descending on a Boolean puts selected packages first, then labels ascending, so a
    // selected "Zed" comes before an unselected "Alpha".
    val comparator = compareByDescending<AppInfo> { activity.mSelected.contains(it.packageName) }
        .thenBy { it.label }
    val pm = activity.packageManager
    // GET_PERMISSIONS fills requestedPermissions, which the INTERNET filter below reads.
    return pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)
        .asSequence()
        .filter { it.packageName != activity.packageName }
        .filter { it.packageName == "android" || it.requestedPermissions?.any { permission -> permission == Manifest.permission.INTERNET } == true }
        .filter { it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0 } // Exclude system apps
        .map {
            AppInfo(

                it.packageName,
                it.applicationInfo!!.loadLabel(pm).toString(),
                adaptiveForeground(it.applicationInfo!!.loadIcon(pm)),
                it.firstInstallTime,
                it.lastUpdateTime,

            )
        }.sortedWith(comparator).toList()


}
