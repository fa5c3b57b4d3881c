/*
 * Key name for the GeoIP file, prefixed with the package name.
 */
package app.constants

import app.misc.PackageNameHolder

object GeoIpConstants {
    @JvmField
    val geoIpFileName = PackageNameHolder.PACKAGE_NAME + ".GEOIP_FILE_NAME"
}
