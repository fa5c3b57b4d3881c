/*
 * Receives an image load's outcome; only the ready drawable is non-null.
 */
package app.image

import android.graphics.drawable.Drawable

interface ImageLoadCallback {
    fun onResourceReady(resource: Drawable)
    fun onLoadFailed(error: Drawable?)
    fun onPlaceholderPrepared(placeholder: Drawable?)
}
