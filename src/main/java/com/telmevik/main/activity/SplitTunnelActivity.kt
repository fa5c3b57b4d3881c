/*
 * Lets the user pick apps for split tunneling. initData binds the click handler and fills the list
 * through SplitTunnelListSetup in lifecycleScope. It also wires the search box listeners. It loads
 * an interstitial only when none of the three ad flags is set and none is ready yet. Back press
 * and the back button do the same thing: write mSelected to VpnPreferences on the IO dispatcher,
 * post the close event and finish.
 */
package com.telmevik.main.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ironsource.mediationsdk.IronSource
import com.ixvinia.vpn.R
import app.adapter.AppInfoAdapter
import app.ads.AdFlags
import org.greenrobot.eventbus.EventBus
import app.databinding.ActivitySplitTunnelBinding
import app.event.SplitTunnelCloseAdEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.AppInfo
import app.screens.SearchFocusListener
import app.screens.SearchTextWatcher
import app.screens.SplitTunnelListSetup
import settings.VpnPreferences
import ui.binding.BindingActivity

/**
 * Screen for picking split-tunnel apps. Both exit paths save the selection and post a
 * SplitTunnelCloseAdEvent.
 */
class SplitTunnelActivity : BindingActivity<ActivitySplitTunnelBinding>(R.layout.activity_split_tunnel) {

    lateinit var mAppInfoAdapter: AppInfoAdapter
    /**
     * Both exit paths read this set, so it must be assigned before the user can leave the screen.
     */
    lateinit var mSelected: Set<String>
    lateinit var mApps: List<AppInfo>

    override fun initData() {
        binding.setHandler(ClickEvent())
        lifecycleScope.launch { SplitTunnelListSetup(this@SplitTunnelActivity)() }
        val searchBox = binding.search
        searchBox.setOnFocusChangeListener(SearchFocusListener(this))
        searchBox.addTextChangedListener(SearchTextWatcher(this))
        if (!AdFlags.adsDisabled && !AdFlags.adsSuspended && !AdFlags.adsBlocked
            && !IronSource.isInterstitialReady()
        ) {
            IronSource.loadInterstitial()
        }
    }

    /**
     * super is not called; the method finishes the activity itself after queuing the save.
     */
    override fun onBackPressed() {
        val settings = VpnPreferences(this)
        lifecycleScope.launch(Dispatchers.IO) {
            settings.splitTunnelApps = mSelected
        }
        EventBus.getDefault().post(SplitTunnelCloseAdEvent())
        finish()
    }

    /**
     * Handler object bound into the layout; clickBack repeats onBackPressed step for step.
     */
    inner class ClickEvent {
        @JvmField
        val activity = this@SplitTunnelActivity

        fun clickBack(view: View) {
            val settings = VpnPreferences(this@SplitTunnelActivity)
            lifecycleScope.launch(Dispatchers.IO) {
                settings.splitTunnelApps = mSelected
            }
            EventBus.getDefault().post(SplitTunnelCloseAdEvent())
            finish()
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
