/*
 * Runs the splash-screen startup sequence and pushes a ProgressState into the view model's
 * splashState after each stage. Login and the user-info refresh run one after the other. The
 * server fetch and the system-info and time sync then run concurrently in the caller's scope,
 * followed by the Clash core start. Next, the ad-related IP check and the BI login run
 * concurrently. Only after both finish does it mark the session ready and emit Done.
 */
package app.splash

import app.ads.AdFlags
import app.analytics.AnalyticsTracker
import core.AppComponents
import app.bi.BiUtils
import data.repository.VpnServerRepository
import app.log.AppLog
import app.prefs.VpnPrefs
import app.progress.ProgressState
import app.referrer.ReferrerProvider
import app.repository.AppVpnRepository
import app.session.SessionStore
import app.time.ServerTimeSync
import app.vpn.clash.VpnState
import app.vpn.utils.LoginUtils
import com.telmevik.main.viewmodel.SplashViewModel
import data.store.VpnStore
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import session.AppSession
import vpn.clash.node.ClashVpnNodeUtils

/**
 * Each step must succeed before the next; a failed login or user update returns early, leaving the
 * last progress value and never reaching Done.
 */
suspend fun CoroutineScope.loadStartupData(viewModel: SplashViewModel) {
    viewModel.splashState.value = ProgressState.Started
    val loginSuccess = LoginUtils.login(
        forceLogin = false
    )
    AppLog.log("init loginSuccess ------- $loginSuccess")
    viewModel.splashState.value = ProgressState.Progress(progress = .3f)

    // The referrer is read and set as the analytics user id even when login failed, because the
    // login check comes after it.
    val installReferrer = ReferrerProvider.getReferrer(AppComponents.application)
    AnalyticsTracker.firebaseAnalytics.setUserId(installReferrer)
    if (!loginSuccess) return

    val userUpdated = LoginUtils.updateUserInfo()
    if (!userUpdated) return
    viewModel.splashState.value = ProgressState.Progress(progress = .5f)

    val locationsJob = async { VpnServerRepository.fetchServers() }
    val systemJob = async {
        AppVpnRepository.getSystemInfo()
        val systemInfo = VpnPrefs.systemInfo
        VpnState.bypassList = systemInfo?.cloudflareIPLIST?.aLL ?: emptyList()
        ServerTimeSync().sync()
    }
    // If systemJob finishes first, the .6 and .7 updates are emitted back to back. join only
    // waits, and unlike the await below it does not rethrow the job's failure.
    locationsJob.join()
    viewModel.splashState.value = ProgressState.Progress(progress = .6f)
    systemJob.await()
    viewModel.splashState.value = ProgressState.Progress(progress = .7f)
    // Runs only after systemJob finishes, so VpnState.bypassList is already set.
    ClashVpnNodeUtils.silentStartClashCore()
    viewModel.splashState.value = ProgressState.Progress(progress = .8f)

    val sdkInitJob = async {
        val locale = Locale.getDefault().toLanguageTag()
        // A Persian locale sets adsSuspended before the IP lookup, which then skips the lookup.
        if (locale in SplashViewModel.persianLocales) {
            AdFlags.adsSuspended = true
        }

        try {
            // At this point adsBlocked still holds its earlier value, because this job reassigns
            // it only at its end.
            if (!AdFlags.adsDisabled && !AdFlags.adsSuspended && !AdFlags.adsBlocked) {
                // A null lookup keeps the previously stored ipInfo, so the country check below may
                // act on older data.
                lookupIpInfo()?.let { VpnStore.ipInfo = it }
                val newIpInfo = VpnStore.ipInfo
                if (newIpInfo != null) {
                    SessionStore.ipStore = newIpInfo.query
                    val countryCode = newIpInfo.countryCode ?: ""
                    val countryName = newIpInfo.country ?: ""
                    if (countryCode in SplashViewModel.iranCountryCodes
                        || countryName in SplashViewModel.iranCountryNames
                    ) {
                        AdFlags.adsSuspended = true
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Premium status overwrites adsBlocked on every run, whatever the IP check found.
        AdFlags.adsBlocked = SessionStore.isPremiumUser()
    }


    val biInitJob = async {
        BiUtils.login()
    }

    sdkInitJob.join()

    viewModel.splashState.value = ProgressState.Progress(progress = .95f)
    biInitJob.await()
    viewModel.splashState.value = ProgressState.Progress(progress = 1f)
    // This line is reached only when login and the user update succeeded, so an early return
    // leaves ready unset.
    AppSession.state.ready = true
    viewModel.splashState.value = ProgressState.Done
}
