package app.dialog

import android.view.View
import app.databinding.PremiumBannerBinding

/**
 * Shows the header's clear action only while the search field has the focus.
 */
class SearchFocusChangeListener(private val headerBinding: PremiumBannerBinding) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        headerBinding.titleView.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }
}
