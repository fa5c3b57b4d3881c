package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvinia.vpn.R
import ui.insets.Insets

object ContextUtils {
    /** The support chat; the web page reports a failed load of exactly this address. */
    const val FEEDBACK_URL = "https://tawk.to/chat/TAWK_PROPERTY_ID/TAWK_WIDGET_ID"

    /** Hands each new system-bar inset of [view] to [onInsets], start and end following the layout direction. */
    @JvmStatic
    fun applyWindowInsets(view: View, onInsets: (Insets) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val rtl = ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL
            onInsets(Insets(if (rtl) bars.right else bars.left, bars.top, if (rtl) bars.left else bars.right, bars.bottom))
            windowInsets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** The store app's page of [packageName], or its web page where no store app is installed. */
    @JvmStatic
    fun openStorePage(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun rateUs(context: Context) = openStorePage(context, context.packageName)

    @JvmStatic
    fun openFeedback(context: Context) {
        ARouter.getInstance().build("/Web/WebActivity")
            .withString("title", context.getString(R.string.feedback))
            .withString("url", FEEDBACK_URL)
            .navigation(context)
    }
}
