/*
 * Shows a toolbar and a WebView that loads a URL passed through ARouter extras. initData fills
 * title and url by injection, builds the WebView in code inside the container, configures it and
 * loads the page. onNewIntent re-injects the fields, and onDestroy tears the WebView down.
 */
package com.telmevik.web.activity

import android.content.Intent
import android.webkit.WebView
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvinia.vpn.R
import databinding.ActivityWebBinding
import ui.binding.BindingActivity
import app.web.client.WebPageClient
import app.web.client.WebProgressClient

@Route(path = "/Web/WebActivity")
class WebActivity : BindingActivity<ActivityWebBinding>(R.layout.activity_web) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    @Autowired(name = "title")
    var title: String? = null

    @JvmField
    @Autowired(name = "url")
    var url: String? = null

    var webView: WebView? = null

    var loadOnStart = true

    override fun initData() {
        // Injection must run first, since the toolbar title and the page load below read the
        // injected fields.
        ARouter.getInstance().inject(this)
        binding.toolbar.setTitle(title)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // init webview
        webView = WebView(this).also {
            binding.webContainer.addView(
                it, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            // setup webview
            it.settings.apply {
                javaScriptEnabled = true
                setJavaScriptCanOpenWindowsAutomatically(true)
                setSupportZoom(true)
                builtInZoomControls = false
                displayZoomControls = true
                // With these two settings the page uses its viewport width and starts zoomed out
                // to fit the screen.
                useWideViewPort = true
                loadWithOverviewMode = true
            }

            it.webViewClient = WebPageClient(this, it)
            it.webChromeClient = WebProgressClient(this)
            if (!url.isNullOrBlank())
                // The non-null assertion holds because isNullOrBlank returned false just above.
                it.loadUrl(url!!)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before inject, because injection reads its extras from getIntent.
        setIntent(intent)
        ARouter.getInstance().inject(this)
    }

    override fun onDestroy() {
        // Detach the WebView from the container and destroy it before dropping the reference.
        webView?.let { binding.webContainer.removeAllViews(); it.destroy() }
        webView = null
        super.onDestroy()
    }
}
