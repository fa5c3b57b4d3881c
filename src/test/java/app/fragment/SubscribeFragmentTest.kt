/*
 * Tests the subscribe tab's purchase path. subscribeTab signs in, opens the tab and waits for both
 * products, and buyMonthly presses subscribe and waits for the billing activity. deliver feeds a
 * purchase to BillingClientLifecycle the way the store's update callback would, and
 * premiumOnServer refreshes the user info and reads whether the account is premium. The tests
 * check the prices, that starting a purchase alone changes nothing, and that only a purchase token
 * held by BillingClient is accepted.
 */
package app.fragment

import android.os.Looper
import android.view.View
import app.databinding.LayoutUpgradeToPremiumBindingImpl
import app.session.SessionStore
import app.vpn.utils.LoginUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResults
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.ixvinia.vpn.R
import com.telmevik.main.activity.MainActivity
import com.telmevik.middleware.billing.BillingClientLifecycle
import com.tencent.mmkv.MMKV
import host.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubscribeFragmentTest : AppTest() {

    /** Signs the device in as the splash does, opens Main and its Subscribe tab, and waits for the products. */
    private fun subscribeTab(): SubscribeFragment {
        runBlocking { assertTrue(LoginUtils.login(true) && LoginUtils.updateUserInfo()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.navView.selectedItemId = R.id.nav_subscribe
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SubscribeFragment>().single()
        // Both products load asynchronously, and the price bindings need both of them.
        until { fragment.monthlySku != null && fragment.yearlySku != null }
        fragment.binding.executePendingBindings()
        return fragment
    }

    private fun buyMonthly(fragment: SubscribeFragment) {
        fragment.binding.plansCard.subscribeButton.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        until { app.nextStartedActivity?.component?.className == ProxyBillingActivity::class.java.name }
    }

    private fun deliver(token: String) {
        // Builds purchase JSON for product "1" with purchaseState 1 and acknowledged false, and
        // leaves the signature empty.
        val purchase = Purchase("""{"productId":"1","purchaseToken":"$token","purchaseState":1,"acknowledged":false}""", "")
        // Goes through onPurchasesUpdated with an OK result, the same entry point the billing
        // library calls after a purchase.
        BillingClientLifecycle.onPurchasesUpdated(BillingResults.OK, listOf(purchase))
    }

    /**
     * The Boolean from updateUserInfo is dropped, so only isPremiumUser after the refresh decides
     * the result.
     */
    private fun premiumOnServer() = runBlocking { LoginUtils.updateUserInfo() }.let { SessionStore.isPremiumUser }

    @Test
    fun pricesComeFromTheStoreProducts() {
        val plans = subscribeTab().binding.plansCard as LayoutUpgradeToPremiumBindingImpl
        assertEquals("$4.99", plans.monthPriceView.text.toString())
        assertEquals("$39.99", plans.yearPriceView.text.toString())
        // Product "1" has a free first period, so the discount label reads "First period: Free"
        // and the price label names the price that follows.
        assertEquals("First period: Free", plans.discountLabelView.text.toString())
        assertEquals("Then $4.99 per month", plans.priceLabelView.text.toString())
        assertEquals(View.VISIBLE, plans.root.visibility)
    }

    @Test
    fun buyCreatesOrderAndLaunchesFlowButDeliversNothing() {
        val fragment = subscribeTab()
        buyMonthly(fragment)
        // Starting the flow records a positive value for product "1" in the "Pay" MMKV store.
        assertTrue(MMKV.mmkvWithID("Pay").decodeLong("1", -1L) > 0)
        // Two seconds of main-looper time pass without any purchase being delivered, so nothing
        // may turn the account premium.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(premiumOnServer())
        assertEquals(View.GONE, fragment.binding.memberCard.root.visibility)
    }

    @Test
    fun purchaseHeldByStoreIsVerifiedAndMadeUpTokenRefused() {
        val fragment = subscribeTab()
        buyMonthly(fragment)
        // With no purchases held by BillingClient, the made-up token cannot be matched and
        // verification fails.
        BillingClient.setPurchases(listOf())
        deliver("made-up-token")
        // The refusal shows up only as a purchase_failed entry logged under the FirebaseAnalytics
        // tag.
        until { ShadowLog.getLogsForTag("FirebaseAnalytics").any { "purchase_failed" in it.msg } }
        assertFalse(premiumOnServer())

        // The held purchase now carries play-token-1, so delivering that token passes
        // verification.
        BillingClient.setPurchases(listOf(Purchase("""{"productId":"1","purchaseToken":"play-token-1","purchaseState":1,"acknowledged":false}""", "")))
        deliver("play-token-1")
        until { SessionStore.isPremiumUser }
        assertEquals("Purchase successful. Welcome to Premium!", ShadowToast.getTextOfLatestToast())
        fragment.binding.executePendingBindings()
        assertEquals(View.VISIBLE, fragment.binding.memberCard.root.visibility)
        // A premium account sees the member card and no plans card.
        assertEquals(View.GONE, fragment.binding.plansCard.root.visibility)
        // setPurchases is called on the class, so it is reset to empty to keep the held purchase
        // from reaching later tests.
        BillingClient.setPurchases(listOf())
    }
}
