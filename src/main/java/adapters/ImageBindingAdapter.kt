package adapters

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Shows the placeholder, then the image at url once it has loaded, unless the view has been
 * given another url meanwhile.
 */
object ImageBindingAdapter {
    private val executor = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
        view.tag = url
        view.setImageDrawable(placeholder)
        if (url.isNullOrBlank()) return
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) mainHandler.post { if (view.tag == url) view.setImageBitmap(bitmap) }
        }
    }
}
