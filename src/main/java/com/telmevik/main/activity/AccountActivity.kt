/*
 * Shows the account screen with the display name, the premium and email-login flags, and the
 * formatted subscription expiry. initData registers with the EventBus, which then delivers
 * user-info updates that refresh the two flags, and onDestroy unregisters it. A coroutine in the
 * lifecycle scope passes the view model's loading state to the loading dialog.
 */
package com.telmevik.main.activity

import java.text.SimpleDateFormat
import androidx.lifecycle.lifecycleScope
import com.telmevik.main.viewmodel.AccountViewModel
import com.ixvinia.vpn.R
import app.util.CommonUtils
import app.databinding.ActivityAccountBinding
import app.event.UserInfoUpdatedEvent
import kotlinx.coroutines.launch
import app.loading.LoadingDialogController
import app.ui.viewmodel.VmBindingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.session.SessionStore
import app.info.DeviceInfo
import java.util.Locale
import java.util.TimeZone

class AccountActivity :
    VmBindingActivity<ActivityAccountBinding, AccountViewModel>(R.layout.activity_account) {
    val dialogHelper = LoadingDialogController()

    /**
     * Only the premium and email-login flags are refreshed here; the display name and expiry keep
     * the values set in initData.
     */
    @Subscribe
    fun handleUserInfoUpdate(event: UserInfoUpdatedEvent) {
        binding.premium = SessionStore.isPremiumUser()
        binding.emailLogin = SessionStore.isEmailLogin()
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // The controller gets the fragment manager and lifecycle before the loading collector
        // below can call show or hide.
        dialogHelper.registerLifecycle(supportFragmentManager, this)

        binding.displayName = DeviceInfo.getDisplayName(this)
        binding.premium = SessionStore.isPremiumUser()
        binding.emailLogin = SessionStore.isEmailLogin()
        binding.viewModel = ClickHandler()
        try {
            // A missing or blank expiry leaves expiresTime unset. The expiry is parsed as UTC and
            // formatted as month, day, year.
            val expiresTime = SessionStore.userInfo?.expiresTime
            if (!expiresTime.isNullOrBlank()) {
                val dateTime = CommonUtils.parseDateTime(expiresTime, TimeZone.getTimeZone("UTC"))
                binding.expiresTime = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(dateTime)
            }
        } catch (e: Exception) {
            // If parsing or formatting throws, the raw expiry string is shown unformatted instead.
            e.printStackTrace()
            binding.expiresTime = SessionStore.userInfo?.expiresTime
        }
        lifecycleScope.launch {
            // True shows the loading dialog and false hides it; collection ends when the
            // activity's lifecycle scope is cancelled.
            viewModel.loadingStateView.collect {
                if (it) {
                    dialogHelper.show()
                } else {
                    dialogHelper.hide()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    inner class ClickHandler {
        @JvmField
        val activity = this@AccountActivity
    }

}
