/*
 * Starts MainActivity the way a cold launch does, through SplashActivity with the privacy policy
 * already accepted. The tests check the bottom tabs, the refresh once the account expiry passes,
 * and the warning for a lookup in an excluded country. startMain polls for the intent the splash
 * starts and builds MainActivity from it, running an optional hook just before. The country test
 * points the local server at a temporary ranges file through a system property and calls
 * newProcess before starting again.
 */
package com.telmevik.main.activity

import android.content.Intent
import android.widget.TextView
import app.fragment.AccountAndSettingFragment
import app.fragment.HomeFragment
import app.fragment.InviteFragment
import app.fragment.SubscribeFragment
import app.prefs.UiPrefs
import app.session.SessionStore
import breach.fragment.BreachEmailFragment
import data.store.VpnStore
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bottomTabsShowTheirPagesAndBackWhileDisconnectedCloses() {
        val main = startMain()
        val pages = listOf(HomeFragment::class, BreachEmailFragment::class, SubscribeFragment::class,
            InviteFragment::class, AccountAndSettingFragment::class)
        val menu = main.binding.navView.menu
        // Tabs are visited from the last to the first, so each selection is a real change of page.
        for (index in pages.indices.reversed()) {
            main.binding.navView.selectedItemId = menu.getItem(index).itemId
            idleFor(100)
            assertEquals(index, main.binding.viewPager.currentItem)
            // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which here is
            // the position.
            val page = main.supportFragmentManager.findFragmentByTag("f$index")!!
            assertEquals(pages[index], page::class)
            assertTrue(page.isResumed)
        }
        // Back while disconnected must finish the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun expiryThatPassesRefreshesUserInfo() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val main = startMain {
            // The expiry is written in UTC as now plus 10 s, before MainActivity is built.
            SessionStore.userInfo = SessionStore.userInfo!!.copy(expiresTime = format.format(System.currentTimeMillis() + 10_000))
        }
        // At 9 s the expiry has not passed yet, so the user info must still hold it.
        idleFor(9_000)
        assertTrue(SessionStore.userInfo!!.expiresTime != null)
        idleFor(5_000)
        // Past the expiry, polls up to 100 times with a 30 ms sleep until the refresh clears
        // expiresTime.
        for (step in 0 until 100) {
            if (SessionStore.userInfo!!.expiresTime == null) break
            Thread.sleep(30)
            idleFor(10)
        }
        assertNull(SessionStore.userInfo!!.expiresTime)
        assertTrue(!main.isFinishing)
    }

    @Test
    fun lookupInExcludedCountryWarnsAnotherCountryNot() {
        startMain()
        assertEquals("US", VpnStore.ipInfo!!.countryCode)
        assertNull(ShadowDialog.getLatestDialog())

        val ranges = File.createTempFile("ip-ranges", ".csv").apply { deleteOnExit() }
        ranges.writeText("127.0.0.0/8,CN,China,Beijing,Beijing,Asia/Shanghai,Loopback\n")
        // The file maps the loopback range to CN, the country the next lookup is expected to
        // return.
        System.setProperty("stubserver.ip.ranges", ranges.path)
        newProcess()
        try {
            startMain()
        } finally {
            // Clearing the property in finally keeps it from reaching later tests, even if the
            // start fails.
            System.clearProperty("stubserver.ip.ranges")
        }
        assertEquals("CN", VpnStore.ipInfo!!.countryCode)
        val warning = ShadowDialog.getLatestDialog()!!
        assertTrue(warning.isShowing)
        assertEquals("Service unavailable", warning.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }

    /** Cold start through the splash (policy accepted) into MainActivity. */
    private fun startMain(beforeMain: () -> Unit = {}): MainActivity {
        UiPrefs.acceptPrivacyPolicy = true
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        // Each step sleeps 50 ms and idles 100 ms, giving the splash up to 200 steps to start its
        // next activity.
        for (step in 0 until 200) {
            Thread.sleep(50)
            idleFor(100)
            next = shadowOf(app).nextStartedActivity ?: continue
            break
        }
        // beforeMain runs after the splash has started the next activity and before MainActivity
        // is built, so its changes are in place when MainActivity starts.
        beforeMain()
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }
}
