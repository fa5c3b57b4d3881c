/*
 * Walks from MainActivity's account and settings tab to the breach checker. It selects the fifth
 * bottom tab, taps the breach row, and checks that the started intent targets EmailBreachActivity.
 * Then it builds that activity from the intent to find BreachEmailFragment in fl_breach.
 */
package com.telmevik.breach.activity

import android.os.Looper
import app.fragment.AccountAndSettingFragment
import breach.fragment.BreachEmailFragment
import com.ixvinia.vpn.R
import com.telmevik.main.activity.MainActivity
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EmailBreachActivityTest : AppTest() {

    /**
     * Runs the main looper for 500 ms of simulated time so that posted work and fragment
     * transactions settle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun accountAndSettingsBreachRowOpensChecker() {
        // MainActivity stays alive: destroying it under Robolectric loops on the remote service.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Menu index 4 is the fifth tab, which the test expects to host AccountAndSettingFragment.
        main.binding.navView.selectedItemId = main.binding.navView.menu.getItem(4).itemId
        idle()
        val settings = main.supportFragmentManager.fragments.filterIsInstance<AccountAndSettingFragment>().single()
        settings.binding.breachView.performClick()

        // The non-null assertion fails the test if the tap started no activity.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        assertEquals(EmailBreachActivity::class.java.name, next.component!!.className)
        val checker = Robolectric.buildActivity(EmailBreachActivity::class.java, next).setup().get()
        idle()
        assertTrue(checker.supportFragmentManager.findFragmentById(R.id.fl_breach) is BreachEmailFragment)
    }
}
