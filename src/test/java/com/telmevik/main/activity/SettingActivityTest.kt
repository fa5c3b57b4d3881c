package com.telmevik.main.activity

import app.databinding.SettingContentBinding
import app.prefs.VpnPrefs
import host.Host
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Before
    fun wireServices() = Host.wireServices(RuntimeEnvironment.getApplication())

    private fun openSettings(): SettingContentBinding {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idleUntil { true }
        return activity.binding as SettingContentBinding
    }

    @Test
    fun autoStartIsSavedAndShownAgain() {
        val autoStart = VpnPrefs.autoStart
        openSettings().checkBox.performClick()
        assertEquals(!autoStart, VpnPrefs.autoStart)
        assertEquals(!autoStart, openSettings().checkBox.isChecked)
    }

    @Test
    fun splitTunnelRowOpensItsScreen() {
        openSettings().mboundView2.performClick()
        assertEquals(AlreTiaActivity::class.java.name, nextStarted().component!!.className)
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("api.base.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
