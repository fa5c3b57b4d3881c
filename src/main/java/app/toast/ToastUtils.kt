package app.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows toasts from any thread with the app context that the Application sets at start. */
object ToastUtils {
    var context: Context? = null

    @JvmStatic
    fun show(@StringRes resId: Int) {
        val appContext = context ?: return
        show(appContext.getString(resId), Toast.LENGTH_SHORT, appContext)
    }

    /** [duration] is Toast.LENGTH_SHORT or LENGTH_LONG; a null [from] uses the app context. */
    @JvmStatic
    fun show(text: CharSequence?, duration: Int, from: Context?) {
        val toastContext = from ?: context ?: return
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(toastContext, text, duration).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(toastContext, text, duration).show() }
        }
    }
}
