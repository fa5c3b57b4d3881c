/*
 * Shows the about screen, binding a click handler and the release name string as the app version.
 */
package com.telmevik.main.activity

import ui.binding.BindingActivity
import com.ixvinia.vpn.R
import app.databinding.ActivityAboutBinding

class AboutActivity : BindingActivity<ActivityAboutBinding>(R.layout.activity_about) {
    override fun initData() {
        binding.viewModel = ClickHandler()
        binding.appVersion = getString(R.string.release_name)
    }

    /**
     * Exposes the enclosing activity to the layout as a Java field, so binding expressions can
     * reach it.
     */
    inner class ClickHandler {
        @JvmField
        val activity = this@AboutActivity

    }

}
