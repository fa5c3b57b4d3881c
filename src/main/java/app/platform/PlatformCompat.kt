package app.platform

import util.random.FallbackRandom
import util.random.RandomBase

/**
 * Platform helpers with plain fallbacks; subclasses use the platform's own where it has them.
 */
open class PlatformCompat {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {}

    open fun defaultPlatformRandom(): RandomBase = FallbackRandom()
}
