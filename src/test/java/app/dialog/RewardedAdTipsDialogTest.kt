/*
 * Robolectric tests for the rewarded-ad tips dialog shown over the locations dialog for a
 * signed-in free user. The tips helper builds that state directly and waits for the dialog to
 * resume, and watchVideo presses the dialog's watch button. One test checks that a granted reward
 * makes the user premium for about fifteen minutes and unlocks the premium location's nodes. The
 * other uses up free-time grants first and expects the failure toast.
 */
package app.dialog

import android.os.Bundle
import app.databinding.DialogRewardedInterstitialAdTipsBindingImpl
import app.repository.AppVpnRepository
import app.session.SessionStore
import app.vpn.utils.LoginUtils
import com.telmevik.main.activity.MainActivity
import host.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import repository.NodeRepository
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RewardedAdTipsDialogTest : AppTest() {

    /** A free user in the locations dialog gets the rewarded-ad tips (as after closing the premium guide). */
    private fun tips(): Pair<VpnLocationsDialog, RewardedAdTipsDialog> {
        runBlocking { assertTrue(LoginUtils.login(true) && LoginUtils.updateUserInfo()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val locations = VpnLocationsDialog().apply { arguments = Bundle() }
        locations.show(activity.supportFragmentManager, "VpnLocationsDialog")
        until { locations.vpnLocations.any { it.isPremium } }
        val tips = RewardedAdTipsDialog().apply { arguments = Bundle() }
        // The dialog is shown under the same tag that the premium-guide flow looks up, so lookups
        // by that tag find it.
        tips.showDialog(locations.childFragmentManager, "RewardedInterstitialAdTipsDialog")
        // Waiting for resume makes sure the view and its binding exist before watchVideo clicks.
        until { tips.isResumed }
        return locations to tips
    }

    private fun watchVideo(tips: RewardedAdTipsDialog) = (tips.binding as DialogRewardedInterstitialAdTipsBindingImpl).watchButton.performClick()

    @Test
    fun grantMakesPremiumLocationUsable() {
        val (locations, tips) = tips()
        val premiumId = locations.vpnLocations.first { it.isPremium }.id
        // Before the reward, the free user gets no node list for the premium location.
        assertNull(runBlocking { NodeRepository.getNodeList(null, premiumId, "VMess") })
        assertFalse(SessionStore.isPremiumUser())

        watchVideo(tips)
        until { SessionStore.isPremiumUser() }
        // The tips dialog is gone from the child manager once the grant has landed.
        assertNull(locations.childFragmentManager.findFragmentByTag("RewardedInterstitialAdTipsDialog"))
        assertEquals(true, locations.binding.premium)
        // expiresTime is read as a UTC "yyyy-MM-dd HH:mm:ss" string. An expiry 14 min 30 s from
        // now gives 14.5 and passes, while an expiry read in the wrong zone would be hours off and
        // fall outside 14..15.
        val utc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val minutesLeft = (utc.parse(SessionStore.userInfo!!.expiresTime!!)!!.time - System.currentTimeMillis()) / 60_000.0
        assertTrue(minutesLeft in 14.0..15.0)
        // After the grant, the same query returns a list whose id is the premium location's id.
        assertEquals(premiumId, runBlocking { NodeRepository.getNodeList(null, premiumId, "VMess") }!!.id)
    }

    @Test
    fun dailyLimitShowsFailureToast() {
        val tips = tips().second
        // Ten grants are requested directly first, each expected to succeed. The reward from the
        // button is then the eleventh, and the test expects it to be refused with the toast below.
        runBlocking { repeat(10) { assertTrue(AppVpnRepository.getFreeTime()) } }
        watchVideo(tips)
        until { ShadowToast.getTextOfLatestToast() == "Could not get free time, please try again" }
    }
}
