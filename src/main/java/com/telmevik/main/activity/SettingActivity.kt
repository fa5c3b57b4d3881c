/*
 * Shows settings with an auto-start checkbox backed by VpnPrefs, and manages an IronSource
 * interstitial. On open it loads an interstitial if ads are allowed and none is ready. A
 * split-tunnel close event shows the interstitial 500 ms later under the same checks. The activity
 * registers with the EventBus in initData, and onDestroy unregisters it and clears pending posts.
 */
package com.telmevik.main.activity

import app.ads.bridge.InterstitialBridge
import android.os.Handler
import android.os.Looper
import ui.binding.BindingActivity
import com.ironsource.mediationsdk.IronSource
import com.ixvinia.vpn.R
import app.ads.AdFlags
import app.databinding.ActivitySettingBinding
import app.event.SplitTunnelCloseAdEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.VpnPrefs

class SettingActivity : BindingActivity<ActivitySettingBinding>(R.layout.activity_setting) {

    private val handler: Handler = Handler(Looper.getMainLooper())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSplitTunnelCloseAdEvent(event: SplitTunnelCloseAdEvent) {
        handler.postDelayed({
            // The ad is shown only when none of the disabled, suspended or blocked flags is set,
            // and readiness is checked again when the delay ends.
            if (!(AdFlags.adsDisabled || AdFlags.adsSuspended || AdFlags.adsBlocked)) {
                if (IronSource.isInterstitialReady()) {
                    InterstitialBridge.listener = null
                    IronSource.showInterstitial()
                }
            }
        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        binding.apply {
            checked = VpnPrefs.autoStart
            presenter = ClickHandler()
        }
        if (!(AdFlags.adsDisabled || AdFlags.adsSuspended || AdFlags.adsBlocked)) {
            if (!IronSource.isInterstitialReady()) {
                IronSource.loadInterstitial()
            }
        }
        // Each click writes the box's new checked state to the preference.
        binding.checkBox.setOnClickListener { VpnPrefs.autoStart = binding.checkBox.isChecked }
    }

    inner class ClickHandler {
        @JvmField
        val activity = this@SettingActivity

    }

}
