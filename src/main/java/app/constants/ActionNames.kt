/*
 * Action strings formed by suffixing PackageNameHolder's package name; @JvmField exposes them as
 * Java fields.
 */
package app.constants

import app.misc.PackageNameHolder

object ActionNames {
    @JvmField
    val statusAction: String = PackageNameHolder.PACKAGE_NAME + ".status"
    @JvmField
    val settingsAction: String = PackageNameHolder.PACKAGE_NAME + ".settings"
}
