package app.util

import android.app.Application
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import java.io.File

/**
 * Returns the foreground of an adaptive icon that has no background, otherwise returns the original drawable.
 */
fun adaptiveForeground(drawable: Drawable): Drawable = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> when {
        drawable is AdaptiveIconDrawable -> when {
            // Only an adaptive icon with no background is unwrapped; one with a background is
            // returned whole.
            drawable.background == null -> drawable.foreground
            else -> drawable
        }
        else -> drawable
    }
    else -> drawable
}

fun Application.processName(): String = when {
    // getProcessName() needs API 28; older releases read the process command line instead.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName()
    else -> try {
        File("/proc/self/cmdline").inputStream().buffered().use {
            val name = it.readBytes()
            // The command line is padded with NUL bytes; drop the trailing ones
            val index = name.indexOfLast { x -> x != 0.toByte() }
            // For bytes "a b 0 0", index is 1 and two bytes are kept; all-NUL input gives an empty
            // string.
            name.take(index + 1).toByteArray().toString(Charsets.UTF_8)
        }
    } catch (throwable: Throwable) {
        // Any read failure falls back to the package name.
        packageName
    }
}
