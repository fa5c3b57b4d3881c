/*
 * Robolectric tests for the premium guide that a signed-in free user reaches by tapping a premium
 * location in the locations dialog. The premiumGuide helper opens MainActivity, shows the
 * locations dialog, taps the first premium entry and waits until the guide has both its monthly
 * and yearly products, then returns both dialogs. One test checks the two price texts and that
 * each plan click starts the billing flow. The other checks that closing the guide replaces it
 * with the rewarded-ad tips dialog.
 */
package app.dialog

import android.os.Bundle
import app.vpn.utils.LoginUtils
import com.android.billingclient.api.ProxyBillingActivity
import com.telmevik.main.activity.MainActivity
import com.tencent.mmkv.MMKV
import host.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumGuideDialogTest : AppTest() {

    /** A free user opens the locations dialog and taps a premium location: the premium guide shows, with its prices. */
    private fun premiumGuide(): Pair<VpnLocationsDialog, PremiumGuideDialog> {
        // Both calls must return true. With &&, a failed login skips updateUserInfo and fails the
        // assertion at once.
        runBlocking { assertTrue(LoginUtils.login(true) && LoginUtils.updateUserInfo()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val locations = VpnLocationsDialog().apply { arguments = Bundle() }
        locations.show(activity.supportFragmentManager, "VpnLocationsDialog")
        // The list loads asynchronously, and the first { it.isPremium } call below would throw
        // NoSuchElementException if the list had no premium entry.
        until { locations.vpnLocations.any { it.isPremium } }
        locations.clickVpnLocationItem(locations.vpnLocations.first { it.isPremium }, false)
        until { locations.childFragmentManager.findFragmentByTag("premiumGuideDialog") != null }
        val guide = locations.childFragmentManager.findFragmentByTag("premiumGuideDialog") as PremiumGuideDialog
        // The products arrive after the dialog shows, and executePendingBindings then pushes them
        // into the bound price views before the tests read their text.
        until { guide.monthlyProduct != null && guide.yearlyProduct != null }
        guide.binding.executePendingBindings()
        return locations to guide
    }

    /**
     * A launch counts only when ProxyBillingActivity is the next started activity and the "Pay"
     * MMKV store holds a positive value under the product id, where -1 is the default returned
     * when no entry exists.
     */
    private fun assertFlowLaunchedFor(productId: String) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        until { app.nextStartedActivity?.component?.className == ProxyBillingActivity::class.java.name }
        assertTrue(MMKV.mmkvWithID("Pay").decodeLong(productId, -1L) > 0)
    }

    @Test
    fun pricesAndEachPlanStartsThePurchase() {
        val guide = premiumGuide().second
        assertEquals("Free / month (regular price $4.99)", guide.binding.monthPriceView.text.toString())
        assertEquals("$39.99 / year", guide.binding.yearPriceView.text.toString())

        guide.binding.monthOption.performClick()
        // monthOption launches product "1" and yearOption launches product "2".
        // nextStartedActivity consumes each intent it returns, so the second check waits for a new
        // launch.
        assertFlowLaunchedFor("1")
        guide.binding.yearOption.performClick()
        assertFlowLaunchedFor("2")
    }

    @Test
    fun closeShowsRewardedAdTipsForFreeUser() {
        val (locations, guide) = premiumGuide()
        assertNull(locations.childFragmentManager.findFragmentByTag("RewardedInterstitialAdTipsDialog"))
        guide.binding.closeButton.performClick()
        until { locations.childFragmentManager.findFragmentByTag("RewardedInterstitialAdTipsDialog") != null }
        // Closing removes the guide from the same child manager that now holds the tips dialog.
        assertNull(locations.childFragmentManager.findFragmentByTag("premiumGuideDialog"))
        // A non-null dialog shows that the tips fragment created its Dialog and was not only added
        // to the manager.
        assertNotNull((locations.childFragmentManager.findFragmentByTag("RewardedInterstitialAdTipsDialog") as RewardedAdTipsDialog).dialog)
    }
}
