package com.telmevik.main.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ironsource.mediationsdk.IronSource
import com.ixvinia.vpn.R
import app.adapter.AppInfoAdapter
import app.ads.AdFlags
import org.greenrobot.eventbus.EventBus as EventHub
import app.databinding.ActivitySplitTunnelBinding
import app.event.SplitTunnelCloseAdEvent as LoginEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.AppInfo
import screens.SearchFocusListener
import app.alretia.SearchTextWatcher
import app.alretia.AlreTiaInitJob
import settings.VpnPreferences
import ui.binding.BindingActivity

/**
 * Screen for picking split-tunnel apps. Both exit paths save the selection and post a LoginEvent.
 */
class AlreTiaActivity : BindingActivity<ActivitySplitTunnelBinding>(R.layout.activity_split_tunnel) {

    lateinit var mAppInfoAdapter: AppInfoAdapter
    /**
     * Must be set before the user leaves, because both exit paths read mSelected.
     */
    lateinit var mSelected: Set<String>
    lateinit var mApps: List<AppInfo>

    override fun initData() {
        binding.setHandler(ClickEvent())
        lifecycleScope.launch { AlreTiaInitJob(this@AlreTiaActivity)() }
        val searchBox = binding.search
        searchBox.setOnFocusChangeListener(SearchFocusListener(this))
        searchBox.addTextChangedListener(SearchTextWatcher(this))
        // Loads only when ads are on, no load is pending or blocked, and none is ready. This
        // avoids a duplicate request.
        if (!AdFlags.adsDisabled && !AdFlags.adsSuspended && !AdFlags.adsBlocked
            && !IronSource.isInterstitialReady()
        ) {
            IronSource.loadInterstitial()
        }
    }

    override fun onBackPressed() {
        val settings = VpnPreferences(this)
        // The save runs on IO. finish() below does not wait for it.
        lifecycleScope.launch(Dispatchers.IO) {
            settings.alreTiaApps = mSelected
        }
        EventHub.getDefault().post(LoginEvent())
        finish()
    }

    inner class ClickEvent {
        @JvmField
        val activity = this@AlreTiaActivity

        /**
         * Same exit as onBackPressed. Keep the two in step.
         */
        fun clickBack(view: View) {
            val settings = VpnPreferences(this@AlreTiaActivity)
            lifecycleScope.launch(Dispatchers.IO) {
                settings.alreTiaApps = mSelected
            }
            EventHub.getDefault().post(LoginEvent())
            finish()
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
