/*
 * Hosts the main screen, a view pager of five fragments switched only through the bottom
 * navigation, and tracks subscription expiry. A user-info update reschedules a delayed main-thread
 * check. When the check fires it posts a login-state event, which refreshes user info and, on
 * success, posts another user-info update. initData registers with the EventBus and adds the
 * billing observer, and onDestroy unregisters and clears the handler.
 */
package com.telmevik.main.activity

import adapter.MainPagerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ui.binding.BindingActivity
import com.alibaba.android.arouter.launcher.ARouter
import androidx.core.view.children
import com.telmevik.middleware.billing.BillingClientLifecycle
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.ixvinia.vpn.R
import app.util.CommonUtils
import app.ads.AdFlags
import app.databinding.ActivityMainBinding
import app.event.LoginStateEvent
import app.event.UserInfoUpdatedEvent
import app.fragment.AccountAndSettingFragment
import app.fragment.HomeFragment
import app.fragment.InviteFragment
import app.fragment.SubscribeFragment
import kotlinx.coroutines.launch
import app.log.AppLog
import app.vpn.utils.LoginUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.VpnPrefs
import app.remote.RemoteManager
import app.session.SessionStore
import data.store.VpnStore
import app.time.ServerTimeManager
import ui.CannotUseDialogListener
import app.screens.MainPageChangeListener
import view.NavLongClickListener
import java.util.TimeZone

class MainActivity : BindingActivity<ActivityMainBinding>(R.layout.activity_main) {

    /**
     * This main-looper handler holds the pending expiry check, which scheduleExpiryCheck clears
     * before posting a new one.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onBackPressed() {
        // Keep running in the background while connected
        if (RemoteManager.monitor.vpnConnected) {
            moveTaskToBack(false)
        } else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        lifecycle.addObserver(BillingClientLifecycle)

        val fragmentList: ArrayList<Fragment> = ArrayList()
        val home = HomeFragment().apply { arguments = Bundle() }
        fragmentList.add(home)
        // The breach email fragment is obtained through ARouter by path, and the cast throws if
        // the route yields no Fragment.
        val mail = ARouter.getInstance().build("/breach/BreachEmailFragment").navigation() as Fragment
        fragmentList.add(mail)
        fragmentList.add(SubscribeFragment().apply { arguments = Bundle() })
        fragmentList.add(InviteFragment().apply { arguments = Bundle() })
        fragmentList.add(AccountAndSettingFragment().apply { arguments = Bundle() })
        val adapter = MainPagerAdapter(fragmentList, supportFragmentManager, lifecycle)
        binding.viewPager.apply {
            // With swiping disabled, pages change only through the navigation bar, and the
            // offscreen limit equal to the list size keeps all pages loaded.
            isUserInputEnabled = false
            this.adapter = adapter
            registerOnPageChangeCallback(MainPageChangeListener(this@MainActivity))
            offscreenPageLimit = fragmentList.size
        }
        val navBar = binding.navView
        try {
            // The navigation bar's first child is taken as its menu view; if the cast or lookup
            // throws, the long-click listeners are skipped silently.
            val menuView = navBar.getChildAt(0) as BottomNavigationMenuView
            repeat(menuView.childCount) { index ->
                menuView[index].setOnLongClickListener(NavLongClickListener.instance)
            }
        } catch (ignored: Exception) {

        }


        // The selected item's position in the menu becomes the pager index, so the menu order must
        // match the fragment list order.
        navBar.setOnItemSelectedListener { binding.viewPager.setCurrentItem(navBar.menu.children.indexOf(it), false); true }

        scheduleExpiryCheck()
        // Warn users whose country is in the remotely configured excluded list
        val ipInfo = VpnStore.ipInfo ?: return
        val countryCode = ipInfo.countryCode?.uppercase() ?: return
        val systemInfo = VpnPrefs.systemInfo
        val excludedLocations = systemInfo?.androidConfig?.excludedLocation ?: emptyList()
        if (excludedLocations.contains(countryCode)) {
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.cannot_use_title)
                .setMessage(R.string.cannot_use_message)
                .setPositiveButton(R.string.cannot_use_sure, CannotUseDialogListener.instance)
                .create()
                .show()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUpdateUserInfoEvent(event: LoginStateEvent) {
        // If updateUserInfo returns true, an update is broadcast, and that update reschedules the
        // expiry check.
        lifecycleScope.launch {
            if (LoginUtils.updateUserInfo()) {
                EventBus.getDefault().post(UserInfoUpdatedEvent())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUserInfoUpdatedEvent(event: UserInfoUpdatedEvent) {
        scheduleExpiryCheck()
        AdFlags.adsBlocked = SessionStore.isPremiumUser()
    }

    // Requests a user info refresh shortly after the subscription expires
    fun scheduleExpiryCheck() {
        val expiresTime = SessionStore.userInfo?.expiresTime
        // A missing expiry gives 0, which the next check treats as no expiry.
        val date: Long = if (expiresTime != null) {
            CommonUtils.parseDateTime(expiresTime, TimeZone.getTimeZone("UTC"))
        } else {
            0L
        }
        if (date > 0) {
            // interval is the milliseconds until expiry by server time, and the refresh fires 3000
            // ms after that; for example, an expiry 60000 ms away posts at 63000 ms. Expiry times
            // already past schedule nothing.
            val interval = date - ServerTimeManager.currentServerTime()
            AppLog.debug("expiresTime = ${java.util.Date(date)}, delayTime = $interval")
            if (interval > 0) {
                val r = Runnable {
                    EventBus.getDefault().post(LoginStateEvent())
                }
                // Any earlier pending check is dropped, so repeated updates leave only one pending
                // check.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(r, interval + 3000)
            }
        }
    }


}
