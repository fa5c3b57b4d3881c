/*
 * Builds the account-and-settings dialog: it binds a premium flag taken from
 * SessionStore.isEmailLogin and, when ads are allowed, puts an IronSource banner into
 * binding.container. initData sets the click handler and the first flag value. initView registers
 * with EventBus and adds the banner. Each UserInfoUpdatedEvent recomputes the same flag until
 * onDestroyView unregisters.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.AdFlags
import app.ads.BannerAdListener
import app.databinding.FragAccountAndSettingBinding
import app.event.UserInfoUpdatedEvent
import app.session.SessionStore
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ixvinia.vpn.R
import com.ixvinia.vpn.ironsource.BannerLayoutListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.binding.BindingDialogFragment

class AccountAndSettingFragment
    : BindingDialogFragment<FragAccountAndSettingBinding>(
    R.layout.frag_account_and_setting
) {

    inner class ClickHandler
    {
        // @JvmField exposes the fragment as a plain field, which the layout's data binding can
        // read.
        @JvmField val fragment = this@AccountAndSettingFragment
    }

    override fun initData(
        savedInstanceState: Bundle?
    ) {
        binding.handler = ClickHandler()

        binding.isPremium =
            SessionStore.isEmailLogin()
    }

    override fun initView(
        view: View
    ) {
        // Paired with the unregister in onDestroyView. EventBus throws if a subscriber that is
        // already registered registers again, so the two calls must stay matched.
        EventBus.getDefault()
            .register(this)

        lifecycleScope.launchWhenCreated {

            val activity =
                requireActivity()

            val container =
                binding.container

            // The banner is only shown while every ad switch is off
            if (!AdFlags.adsDisabled &&
                !AdFlags.adsSuspended &&
                !AdFlags.adsBlocked
            ) {
                container.visibility = View.VISIBLE

                val bannerLayout =
                    IronSource.createBanner(activity, ISBannerSize.BANNER)

                if (bannerLayout != null) {
                    // Index 0 puts the banner before any children already in the container, at
                    // full width and as tall as its content.
                    container.addView(
                        bannerLayout,
                        0,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )

                    bannerLayout.setBannerListener(
                        BannerAdListener(bannerLayout, activity, container)
                    )

                    // Loading starts only after the listener is attached, so BannerAdListener
                    // receives the load callbacks.
                    IronSource.loadBanner(bannerLayout)

                    // The observer goes on this fragment's view lifecycle, so the banner is
                    // destroyed with the view that holds it.
                    viewLifecycleOwner.lifecycle.addObserver(
                        BannerLayoutListener(bannerLayout)
                    )
                }
            }
        }
    }

    @Subscribe
    fun handleUpdateUserInfo(
        event: UserInfoUpdatedEvent
    ) {

        // This @Subscribe has no threadMode, so the handler runs on the thread that posted the
        // event.
        binding.isPremium =
            SessionStore.isEmailLogin()
    }

    override fun onDestroyView() {

        super.onDestroyView()

        EventBus.getDefault()
            .unregister(this)
    }

    companion object
}

/** The settings binding's premium variable (setPremium). */
private var FragAccountAndSettingBinding.isPremium: Boolean?
    get() = premium
    set(value) = setPremium(value)
