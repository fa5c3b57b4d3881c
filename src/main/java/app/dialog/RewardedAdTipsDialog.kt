package app.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.DialogRewardedInterstitialAdTipsBinding
import app.event.LoginStateEvent
import app.loading.LoadingDialogController
import app.repository.AppVpnRepository
import app.toast.ToastUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ui.binding.BindingFragment
import com.ixvinia.vpn.R

// 限时免费看视频（弹窗）
class RewardedAdTipsDialog : BindingFragment<DialogRewardedInterstitialAdTipsBinding>(R.layout.dialog_rewarded_interstitial_ad_tips) {

    private val progress = LoadingDialogController()

    override fun onViewBound(view: View) {
        // Ties the loading dialog to this dialog's child manager and view lifecycle.
        progress.registerLifecycle(childFragmentManager, viewLifecycleOwner)
        // Back and outside taps are ignored; the ad close path dismisses it.
        isCancelable = false
        binding!!.handler = ClickEvent()
    }

    override fun getThemeResId(): Int {
        return R.style.RatingDialogStyle
    }

    inner class ClickEvent {
        fun dialog() = this@RewardedAdTipsDialog

        // Claims the free time after the rewarded ad and reports the result
        fun userRewarded() {
            // Activity scope: the claim outlives this dialog, which closes as soon as the ad does
            // (at once when no ad is shown).
            activity?.lifecycleScope?.launch {
                if (AppVpnRepository.getFreeTime()) {
                    EventBus.getDefault().post(LoginStateEvent())
                } else {
                    ToastUtils.show(R.string.get_free_time_failed)
                }
            }
        }
    }

    companion object {
    }

}
