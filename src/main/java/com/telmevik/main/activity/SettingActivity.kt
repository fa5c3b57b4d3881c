package com.telmevik.main.activity

import app.ads.bridge.InterstitialBridge
import android.os.Handler
import android.os.Looper
import ui.binding.BindingActivity
import com.ironsource.mediationsdk.IronSource
import com.ixvinia.vpn.R
import config.AdConfig
import app.databinding.SettingBinding
import event.SplitTunnelCloseAdEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.VpnPrefs
import ui.CheckBoxClickListener

class SettingActivity : BindingActivity<SettingBinding>(R.layout.activity_setting) {

    private val handler: Handler = Handler(Looper.getMainLooper())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleAlreTiaCloseAdEvent(event: SplitTunnelCloseAdEvent) {
        // The ad conditions are checked when the post runs after 500 ms, so a change during the
        // delay still counts.
        handler.postDelayed({
            if (!(AdConfig.adsDisabled || AdConfig.adsSuppressed || AdConfig.isPremium)) {
                if (IronSource.isInterstitialReady()) {
                    // The bridge listener is cleared before showing, so this interstitial has no
                    // listener attached.
                    InterstitialBridge.listener = null
                    IronSource.showInterstitial()
                }
            }
        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending interstitial post once the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        binding.apply {
            checked = VpnPrefs.autoStart
            presenter = ClickHandler()
        }
        // Preloads only for users who may see ads, and only if no interstitial is ready yet.
        if (!(AdConfig.adsDisabled || AdConfig.adsSuppressed || AdConfig.isPremium)) {
            if (!IronSource.isInterstitialReady()) {
                IronSource.loadInterstitial()
            }
        }
        binding.checkBox.setOnClickListener(CheckBoxClickListener(this, 0))
    }

    inner class ClickHandler {

    }

}
