/*
 * Attaches a suppressed exception to its cause. Below API 19 it uses the platform fallback;
 * otherwise it calls Throwable.addSuppressed.
 */
package app.compat

import app.platform.PlatformCompat

open class ThrowableSuppressor : PlatformCompat() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = BuildSdkVersion.sdkInt
        // Below API 19 the platform fallback is used instead of Throwable.addSuppressed
        if (sdkInt != null && sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
    object BuildSdkVersion {
        /**
         * Read once by reflection. If Build.VERSION is missing, or SDK_INT is not a positive Int,
         * the value is null and Throwable.addSuppressed is used.
         */
        val sdkInt: Int? = try {
            (Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int)
        } catch (t: Throwable) {
            null
        }.let {
            when {
                it == null -> null
                it > 0 -> it
                else -> null
            }
        }
    }
}
