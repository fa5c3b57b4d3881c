/*
 * Keeps native code informed of installed apps by sending it one uid-to-name entry per app group,
 * first at start and again after each package add or remove broadcast. The receiver is registered
 * before the first scan, so changes that happen during a scan still wake the loop. Each pass scans
 * installed packages, groups them with getGroupKey, formats the pairs with InstalledAppFormatter
 * and joins them with commas for the bridge.
 */
package app.clash.module

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import app.common.InstalledAppFormatter
import com.github.kr328.clash.core.bridge.Bridge
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class AppListCacheModule(service: Service) : ServiceModule<Unit>(service) {

    override suspend fun run() {
        val receiver = receiveBroadcast(false, -1, PackageChangeFilter)
        while (true) {
            val packages = service.packageManager.getInstalledPackages(0)

            // Packages that declare the same shared user id run under one uid, so each group
            // becomes one pair. A lone package "a.b" gives (uid, "a.b"), while two packages
            // sharing id "x" give one pair (uid, "x").
            packages.groupBy { getGroupKey(it) }.values.map { packages ->
                val group = packages.first()

                packages.first().applicationInfo.uid to if (packages.count() == 1) {
                    group.packageName
                } else {
                    getGroupKey(group)
                }
            }.let { map ->
                Bridge.nativeNotifyInstalledAppChanged(map.joinToString(",", transform = InstalledAppFormatter))

                "Installed ${map.count()} packages cached"
            }

            // Suspends until a package is added or removed, then loops back to rebuild the whole
            // list.
            receiver.receive()

            // Spaces rescans at least ten seconds apart after a change.
            delay(TimeUnit.SECONDS.toMillis(10))
        }
    }

    /**
     * A null or blank shared user id falls back to the package name, so such packages form groups
     * of one.
     */
    fun getGroupKey(pkg: PackageInfo): String = if (pkg.sharedUserId != null && !pkg.sharedUserId.isBlank()) {
        pkg.sharedUserId
    } else {
        pkg.packageName
    }

    object PackageChangeFilter : (IntentFilter) -> Unit {
        override fun invoke(filter: IntentFilter) {
            filter.addAction(Intent.ACTION_PACKAGE_ADDED)
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            filter.addDataScheme("package")
        }
    }
}
