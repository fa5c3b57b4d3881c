/*
 * Shows a premium-upgrade dialog whose prices and free-trial flag come from the billing layer's
 * product details, plus contact actions bound to the layout. initView registers with EventBus and
 * sets the initial binding state, and onDestroyView unregisters. Each onResume asks the billing
 * layer to load products if none are present. The collector in initObserver then receives the
 * products while the view is at least STARTED, and fills in the monthly and yearly prices and the
 * current free-trial value. A user-info event refreshes only the premium flag.
 */
package app.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.FragUpgradeToPremiumBinding
import app.event.UserInfoUpdatedEvent
import app.ext.firstPhasePrice
import app.ext.hasFreeTrial
import app.ext.regularPrice
import core.AppComponents
import app.info.DeviceInfo
import app.log.AppLog
import com.android.billingclient.api.ProductDetails
import app.session.SessionStore
import app.toast.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.telmevik.middleware.billing.BillingClientLifecycle
import com.ixvinia.vpn.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.binding.BindingDialogFragment

class SubscribeFragment : BindingDialogFragment<FragUpgradeToPremiumBinding>(R.layout.frag_upgrade_to_premium) {
    companion object

    /**
     * Both product fields stay null until the first product emission, and also whenever key "1" or
     * "2" is missing from it.
     */
    var monthlySku: ProductDetails? = null
    var yearlySku: ProductDetails? = null
    /**
     * Each emission recomputes both free-trial flags. Before the first emission they are false.
     */
    var monthlyFreeTrial = false
    var yearlyFreeTrial = false

    init {
        // The created channel is never read.
        Channel<Any>(Channel.UNLIMITED)
    }

    override fun initView(view: View) {
        // This registration is paired with the unregister in onDestroyView. Registering again
        // without unregistering would make EventBus throw, because the subscriber would already be
        // registered.
        EventBus.getDefault().register(this)
        binding.setMonthlySelected(true)
        binding.setPremiumUser(SessionStore.isPremiumUser())
        // This usually shows false here, because the collector sets the real value once products
        // arrive.
        binding.setFreeTrial(monthlyFreeTrial)
        binding.setPresenter(ContactActions())
    }

    @Subscribe
    fun handleUpdateUserInfo(event: UserInfoUpdatedEvent) {
        // No thread mode is given, so EventBus calls this method on the thread that posted the
        // event. The method only re-reads the premium status.
        binding.setPremiumUser(SessionStore.isPremiumUser())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The results are not returned here. They reach the view through the productDetails
            // flow collected in initObserver.
            BillingClientLifecycle.loadProductsIfEmpty()
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on the next
            // start. On restart the collector receives the flow's current value.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels work on an older map when a newer one arrives. This block
                // never suspends, so each map is applied in full.
                BillingClientLifecycle.productDetails.collectLatest {
                    // A missing key gives null, so the free-trial flag falls back to false and the
                    // prices are set to null.
                    it["1"].apply {
                        monthlyFreeTrial = this?.hasFreeTrial() ?: false
                        binding.setMonthlyPrice(this?.regularPrice())
                        binding.setMonthlyFirstPrice(this?.firstPhasePrice())
                    }
                    monthlySku = it["1"]

                    it["2"].apply {
                        yearlyFreeTrial = this?.hasFreeTrial() ?: false
                        binding.setYearlyPrice(this?.regularPrice())
                        binding.setYearlyFirstPrice(this?.firstPhasePrice())
                    }
                    yearlySku = it["2"]

                    // Only a true value takes the monthly branch, so a false or null
                    // monthlySelected shows the yearly free trial. initView sets monthlySelected to
                    // true, so freeTrial follows the monthly product unless the flag changes.
                    if (binding.monthlySelected == true) {
                        binding.setFreeTrial(monthlyFreeTrial)
                    } else {
                        binding.setFreeTrial(yearlyFreeTrial)
                    }
                }
            }
        }
    }

    inner class ContactActions {
        /**
         * This gives bound code access to the fragment itself.
         */
        fun fragment() = this@SubscribeFragment

        fun discord() {
            // If the fragment is detached, context is null and the tap does nothing.
            context?.let { ctx ->
                val title = ctx.getString(R.string.discord)
                ARouter.getInstance().build("/Web/WebActivity").withString("title", title)
                    .withString("url", "https://chat.example/invite").navigation()
            }
        }

        fun twitter() {
            context?.let { ctx ->
                val title = ctx.getString(R.string.twitter)
                ARouter.getInstance().build("/Web/WebActivity").withString("title", title)
                    .withString("url", "https://social.example/profile").navigation()
            }
        }

        fun email() {
            try {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:support@mail.example")
                intent.putExtra(Intent.EXTRA_SUBJECT, "Example App feedback")
                var body = ""
                // Each line of the body ends with a space and a newline. The result is a
                // plain-text block of device and app details.
                body += "Device: " + Build.BRAND + " " + Build.MODEL + " \n"
                body += "Android Version:" + Build.VERSION.SDK_INT + " \n"
                body += "App VersionCode: " + DeviceInfo.appVersion(AppComponents.application) + " \n"
                val context = AppComponents.application
                // If the package lookup fails, the version name line shows an empty value instead.
                val versionName: String = try {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    packageInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }
                body += "App VersionName: " + versionName + " \n"
                var userId = SessionStore.userInfo?.email
                // A non-blank account email is used as the id. If there is none, the id falls back
                // to the device-derived value from DeviceInfo.
                if (userId.isNullOrBlank()) {
                    userId = DeviceInfo.userId(AppComponents.application)
                }
                body += "UserId:$userId" + " \n"
                intent.putExtra(Intent.EXTRA_TEXT, body)
                // The chooser has an empty title. Any exception thrown while building or launching
                // the intent is caught below, logged, and answered with a short toast.
                startActivity(Intent.createChooser(intent, ""))
            } catch (e: Exception) {
                AppLog.logException(e, "")
                ToastUtils.show("Error", Toast.LENGTH_SHORT, null)
            }
        }
    }
}
