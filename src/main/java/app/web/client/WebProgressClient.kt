/*
 * Copies each WebView load progress value, 0 to 100, onto the activity's progress bar.
 */
package app.web.client

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.telmevik.web.activity.WebActivity

class WebProgressClient(private val activity: WebActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.binding.progressBar.progress = newProgress
    }
}
