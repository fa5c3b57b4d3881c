/*
 * Custom permission name for receiving broadcasts, prefixed with the package name.
 */
package app.constants

import app.misc.PackageNameHolder

object PermissionNames {
    @JvmField
    val receiveBroadcastsPermission: String =
        PackageNameHolder.PACKAGE_NAME + ".permission.RECEIVE_BROADCASTS"
}
