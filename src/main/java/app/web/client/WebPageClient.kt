/*
 * Drives the web activity's progress bar from page load events: it is shown when a page starts and
 * hidden when it finishes.
 */
package app.web.client

import app.analytics.AnalyticsTracker
import app.util.ContextUtils
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telmevik.web.activity.WebActivity

class WebPageClient(private val activity: WebActivity, private val mWebView: WebView) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.binding.progressBar.visibility = View.INVISIBLE

        // On the first finished load after the activity sets loadOnStart, history is cleared so
        // the back list starts at this page, and the flag is reset so this happens only once.
        if (activity.loadOnStart) {
            mWebView.clearHistory()
            activity.loadOnStart = false
        }

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.binding.progressBar.visibility = View.VISIBLE
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)


        // This callback can fire for any failed resource, not only the main page, and only
        // failures while the feedback page is open are logged.
        if (activity.url == ContextUtils.FEEDBACK_URL) {
            AnalyticsTracker.logEvent("feedback_load_fail", null)
        }

    }
}
