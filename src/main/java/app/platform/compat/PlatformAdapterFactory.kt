package app.platform.compat

import app.compat.ThrowableSuppressor

import util.random.PlatformRandom
import util.random.FallbackRandom
import util.random.RandomBase

/**
 * Chooses the random implementation: the platform one on API level 34 and newer
 * or when the level cannot be read, a fallback otherwise.
 */
internal open class PlatformAdapterFactory : ThrowableSuppressor() {

    override fun defaultPlatformRandom(): RandomBase {
        val sdk = BuildVersion.sdkInt
        return if (sdk == null || sdk >= 34) PlatformRandom() else FallbackRandom()
    }

    /** Android API level, or null when it cannot be read or is not positive. */
    object BuildVersion {
        @JvmField
        val sdkInt: Int? = try {
            val cls = Class.forName("android.os.Build\$VERSION")
            (cls.getField("SDK_INT").get(null) as? Int)?.takeIf { it > 0 }
        } catch (e: Throwable) { null }
    }
}
