package app.splash

import app.analytics.AnalyticsTracker
import app.bi.BiUtils
import app.locations.LocationRepository
import app.log.AppLog
import app.prefs.VpnPrefs
import app.progress.ProgressState
import app.referrer.ReferrerProvider
import app.repository.AppVpnRepository
import app.session.SessionStore
import app.vpn.clash.ClashState
import app.vpn.utils.LoginUtils
import com.telmevik.main.viewmodel.SplashViewModel
import data.store.VpnStore
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import vpn.clash.node.ClashVpnNodeUtils

/**
 * Each step must succeed before the next; a failed login or user update returns early, leaving the
 * last progress value and never reaching Reset.
 */
suspend fun CoroutineScope.startInitDataCoroutine(viewModel: SplashViewModel) {
    viewModel.splashState.value = ProgressState.Complete
    val loginSuccess = LoginUtils.login(
        isFirstStart = false
    )
    AppLog.log("init loginSuccess ------- $loginSuccess")
    viewModel.splashState.value = ProgressState.Progress(progress = .3f)

    // The referrer is reported before the login check, so it is sent even when login fails.
    val installRefrer = ReferrerProvider.getReferrer(com.facebook.internal.e_2.d())
    AnalyticsTracker.analytics.a.zzN(installRefrer)
    if (!loginSuccess) return

    val userUpdated = LoginUtils.updateUserInfo()
    if (!userUpdated) return
    viewModel.splashState.value = ProgressState.Progress(progress = .5f)

    val locationsJob = async { LocationRepository.fetchLocations() }
    val systemJob = async {
        AppVpnRepository.getSystemInfo()
        val systemInfo = VpnPrefs.systemInfo
        ClashState.bypassList = systemInfo?.cloudflareIPLIST?.ALL ?: emptyList()
    }
    locationsJob.join()
    viewModel.splashState.value = ProgressState.Progress(progress = .6f)
    systemJob.await()
    viewModel.splashState.value = ProgressState.Progress(progress = .7f)
    // Runs only after systemJob finishes, so ClashState.bypassList is already set.
    ClashVpnNodeUtils.silentStartClashCore()
    viewModel.splashState.value = ProgressState.Progress(progress = .8f)

    val sdkInitJob = async {
        val locale = Locale.getDefault().toLanguageTag()
        // A Persian locale sets isIran before the IP lookup, which then skips the lookup.
        if (locale in SplashViewModel.persianLocales) {
            StartupFlags.isIran = true
        }

        try {
            if (!StartupFlags.isBlocked && !StartupFlags.isIran && !StartupFlags.isPremium) {
                val newIpInfo = VpnStore.getIpInfo2()
                if (newIpInfo != null) {
                    SessionStore.ipStore = newIpInfo.query
                    val countryCode = newIpInfo.countryCode ?: ""
                    val countryName = newIpInfo.country ?: ""
                    if (countryCode in SplashViewModel.iranCountryCodes
                        || countryName in SplashViewModel.iranCountryNames
                    ) {
                        StartupFlags.isIran = true
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Set after the check, so the check above sees the previous value.
        StartupFlags.isPremium = SessionStore.isPremiumUser()
    }


    val biInitJob = async {
        BiUtils.login()
    }

    sdkInitJob.join()

    viewModel.splashState.value = ProgressState.Progress(progress = .95f)
    biInitJob.await()
    viewModel.splashState.value = ProgressState.Progress(progress = 1f)
    viewModel.splashState.value = ProgressState.Reset
}
