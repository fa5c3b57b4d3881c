package app.dialog

import android.view.View
import app.databinding.LayoutVpnLocationHeaderBinding

/**
 * Shows the header's clear action only while the search field has the focus.
 */
class SearchFocusChangeListener(private val headerBinding: LayoutVpnLocationHeaderBinding) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        headerBinding.cancelText.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }
}
