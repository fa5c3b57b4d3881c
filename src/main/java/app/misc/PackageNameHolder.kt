/*
 * Holds the application's package name, read once when first accessed.
 */
package app.misc

import core.AppComponents

object PackageNameHolder {
    val PACKAGE_NAME: String = AppComponents.application.packageName
}
