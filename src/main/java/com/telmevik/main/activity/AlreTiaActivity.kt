package com.telmevik.main.activity

import android.view.View
import com.facebook.appevents.n_2
import com.ironsource.mediationsdk.IronSource
import com.ixvinia.vpn.R
import adapter.AppListAdapter
import ads.AdState
import bus.EventHub
import app.databinding.AlreTiaBinding
import events.LoginEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.AppInfo
import screens.SearchFocusListener
import app.alretia.SearchTextWatcher
import app.alretia.AlreTiaInitJob
import settings.VpnPreferences
import ui.binding.BindingActivity

/**
 * Screen for picking split-tunnel apps. Both exit paths save the selection and post a LoginEvent.
 */
class AlreTiaActivity : BindingActivity<AlreTiaBinding>(R.layout.activity_split_tunnel) {

    lateinit var tunnelAdapter: AppListAdapter
    /**
     * Must be set before the user leaves, because both exit paths read mSelected.
     */
    lateinit var mSelected: Set<String>
    lateinit var appList: List<AppInfo>

    override fun initData() {
        binding.setHandler(ClickEvent())
        n_2.o(this).launch(block = AlreTiaInitJob(this))
        val searchBox = binding.search
        searchBox.setOnFocusChangeListener(SearchFocusListener(this))
        searchBox.addTextChangedListener(SearchTextWatcher(this))
        // Loads only when ads are on, no load is pending or blocked, and none is ready. This
        // avoids a duplicate request.
        if (!AdState.adsDisabled && !AdState.interstitialPending && !AdState.interstitialBlocked
            && !IronSource.isInterstitialReady()
        ) {
            IronSource.loadInterstitial()
        }
    }

    override fun onBackPressed() {
        val settings = VpnPreferences(this)
        // The save runs on IO. finish() below does not wait for it.
        n_2.o(this).launch(Dispatchers.IO) {
            settings.alreTiaApps = mSelected
        }
        EventHub.getDefault().post(LoginEvent())
        finish()
    }

    inner class ClickEvent {
        /**
         * Same exit as onBackPressed. Keep the two in step.
         */
        fun clickBack(view: View) {
            val settings = VpnPreferences(this@AlreTiaActivity)
            n_2.o(this@AlreTiaActivity).launch(Dispatchers.IO) {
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
