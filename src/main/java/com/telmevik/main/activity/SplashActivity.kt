/*
 * Splash screen, reachable through ARouter at "/Main/SplashActivity". initData fills hotStart from
 * the intent, sets up IronSource listeners and the SDK, starts the progress observer, and then
 * queues delayed runnables on a main-looper handler. On a cold start, one runnable runs after one
 * second: the finish step if the privacy policy was accepted, otherwise the policy step. On a hot
 * start, it shows an interstitial at one second and closes itself at five. navigateAfterSplash
 * either opens MainActivity or sends Idle to the view model to restart loading.
 */
package com.telmevik.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.lifecycle.lifecycleScope
import com.telmevik.main.viewmodel.SplashViewModel
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.ixvinia.vpn.R
import app.ads.bridge.InterstitialBridge
import app.ads.bridge.RewardedVideoBridge
import app.ads.IronSourceLifecycleCallbacks
import app.ads.AdFlags
import app.databinding.ActivitySplashBinding
import kotlinx.coroutines.launch
import app.loading.LoadingDialogController
import app.prefs.UiPrefs
import com.alibaba.android.arouter.launcher.ARouter
import app.screens.InterstitialShowRunnable
import app.screens.PrivacyPolicyRunnable
import app.screens.SplashFinishRunnable
import app.screens.SplashProgressObserver
import session.AppSession
import app.progress.LoadState
import app.ui.viewmodel.VmBindingActivity

@SuppressLint("CustomSplashScreen")
@Route(path = "/Main/SplashActivity")
class SplashActivity : VmBindingActivity<ActivitySplashBinding, SplashViewModel>(R.layout.activity_splash) {

    @Autowired(name = "HotStart")
    @JvmField
    var hotStart: Boolean = false

    val dialogHelper: LoadingDialogController = LoadingDialogController()
    val handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending runnable, including the 5-second finish. None of them
        // can run against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is replaced first because inject reads getIntent(), so the new HotStart extra
        // is the one applied.
        setIntent(intent)
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        dialogHelper.registerLifecycle(supportFragmentManager, this)
        ARouter.getInstance().inject(this)
        AdFlags.adsDisabled = false
        // One callbacks object for the process: a splash shown again on a hot start adds none.
        application.unregisterActivityLifecycleCallbacks(ironSourceCallbacks)
        application.registerActivityLifecycleCallbacks(ironSourceCallbacks)
        IntegrationHelper.validateIntegration(this)
        IronSource.setRewardedVideoListener(RewardedVideoBridge)
        IronSource.setInterstitialListener(InterstitialBridge)
        if (!AdFlags.adsDisabled) {
            IronSource.init(
                this,
                "YOUR_IRONSOURCE_APP_KEY",
                IronSource.AD_UNIT.REWARDED_VIDEO,
                IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.BANNER
            )
        }
        // The observer runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch { SplashProgressObserver(this@SplashActivity)() }
        if (!hotStart) {
            if (UiPrefs.acceptPrivacyPolicy) {
                handler.postDelayed(SplashFinishRunnable(this), 1000L)
            } else {
                handler.postDelayed(PrivacyPolicyRunnable(this), 1000L)
            }
        } else {
            // Returning from background: show the interstitial, then close after a longer delay
            handler.postDelayed(InterstitialShowRunnable(this), 1000L)
            // Posted with the interstitial, 4000 ms after it. The ad gets about four seconds
            // before the splash closes.
            handler.postDelayed({ finish() }, 5000L)
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
        /**
         * Lives in the companion, so every SplashActivity instance unregisters and re-registers
         * the same object.
         */
        private val ironSourceCallbacks = IronSourceLifecycleCallbacks()

        @JvmStatic
        fun getBinding(activity: SplashActivity): ActivitySplashBinding = activity.binding

        @JvmStatic
        fun navigateAfterSplash(activity: SplashActivity) {
            // When the session is not ready, Idle makes SplashViewModel start loading and a
            // 10-step countdown. The channel has no buffer, so trySend delivers only if the
            // collector is waiting; otherwise the Idle is dropped.
            if (AppSession.state.ready) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            } else {
                activity.viewModel.stateChannel.trySend(LoadState.Idle)
            }
        }
    }
}
