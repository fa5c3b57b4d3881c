/*
 * Opens SettingActivity and checks three things. The auto start box writes VpnPrefs.autoStart and
 * shows the saved value when the screen is reopened. A destroyed screen is no longer registered on
 * the event bus, and the split tunnel row starts SplitTunnelActivity.
 */
package com.telmevik.main.activity

import app.databinding.ActivitySettingBindingImpl
import app.prefs.VpnPrefs
import host.AppTest
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest : AppTest() {

    private fun openSettings(): ActivitySettingBindingImpl {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idleUntil { true }
        return activity.binding as ActivitySettingBindingImpl
    }

    @Test
    fun autoStartIsSavedAndShownAgain() {
        // The starting value is read first, so the test holds whichever way the preference was
        // left.
        val autoStart = VpnPrefs.autoStart
        openSettings().checkBox.performClick()
        assertEquals(!autoStart, VpnPrefs.autoStart)
        // A second, newly built settings screen must show the flipped value.
        assertEquals(!autoStart, openSettings().checkBox.isChecked)
    }

    @Test
    fun closedScreenLeavesTheEventBus() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().pause().stop().destroy().get()
        assertFalse(EventBus.getDefault().isRegistered(settings))
    }

    @Test
    fun splitTunnelRowOpensItsScreen() {
        openSettings().mboundView2.performClick()
        assertEquals(SplitTunnelActivity::class.java.name, nextStarted().component!!.className)
    }
}
