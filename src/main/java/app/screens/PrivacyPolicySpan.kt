/*
 * Clickable span for the create-account screen that opens the web route through ARouter, passing
 * the localized privacy policy label as title and a fixed url.
 */
package app.screens

import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.telmevik.main.activity.CreateAccountActivity
import com.ixvinia.vpn.R

class PrivacyPolicySpan(private val activity: CreateAccountActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The title is read on each click, following the current locale.
        val title: String = activity.getString(R.string.about_item_label_privacy_policy)
        ARouter.getInstance().build("/Web/WebActivity")
            .withString("title", title)
            .withString("url", "https://privacy.example/")
            .navigation()
    }
}
