/*
 * Clickable span that routes to the web page with the dialog's policy title and a fixed URL. It
 * draws without an underline.
 */
package app.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvinia.vpn.R

class PrivacyPolicySpan(private val host: PrivacyPolicyDialog) : ClickableSpan() {

    override fun onClick(widget: View) {
        val title = host.getString(R.string.privacy_policy_content_6)
        val url = "https://legal.example/"
        ARouter.getInstance().build("/Web/WebActivity").withString("title", title).withString("url", url).navigation()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the default link color before the underline is turned off.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
