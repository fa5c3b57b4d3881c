package app.screens

import android.view.View
import com.telmevik.main.activity.SplitTunnelActivity

/**
 * Shows the cancel text beside the split tunnel search field only while the field has focus.
 */
class SearchFocusListener(private val activity: SplitTunnelActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        activity.binding.cancelText.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }
}
