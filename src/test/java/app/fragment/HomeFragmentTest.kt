package app.fragment

import android.content.pm.PackageInfo
import android.os.Looper
import app.dialog.ConnectionReportDialog
import app.dialog.VpnLocationsDialog
import app.prefs.UiPrefs
import app.remote.RemoteManager
import app.vpn.utils.BandwidthStats
import com.github.kr328.clash.core.bridge.Bridge
import com.ixvinia.vpn.clash.service.ClashService
import com.ixvinia.vpn.clash.service.TunService
import com.telmevik.main.activity.MainActivity
import com.telmevik.main.activity.SplashActivity
import data.store.VpnStore
import host.Host
import host.OwnJvm
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.VpnPreferences
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.VpnBuilder::class])
@Category(OwnJvm::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun wireServices() {
        Host.wireServices(app)
        Host.runSystem(app)
    }

    @Test
    fun connectDisconnectReconnectSwitchAndAutoDisconnect() {
        val home = startHome()
        val other = PackageInfo().apply { packageName = "org.example.mail" }
        shadowOf(app.packageManager).installPackage(other)
        VpnPreferences(app).alreTiaApps = setOf("org.example.mail", "org.example.gone")

        choose(home, "Germany")
        home.requireBinding().signalImage.performClick()
        idleUntil { RemoteManager.monitor.vpnConnected }
        assertTrue(Bridge.nativeQueryProxyNames(false).any { it.startsWith("Frankfurt") })
        assertEquals("Connected to Germany", home.requireBinding().tvStatus.text.toString())
        assertEquals(listOf("org.example.mail"), Host.disallowedApps)
        idleUntil { BandwidthStats.lastBandwidth != 80 }

        home.requireBinding().signalImage.performClick()
        idleUntil { Host.services.containsKey(ClashService::class.java.name) }
        val reports = home.requireActivity().supportFragmentManager
        idleUntil { reports.findFragmentByTag("ConnectionReportDialog") != null }
        idleFor(2000)
        assertFalse(RemoteManager.monitor.vpnRunning || RemoteManager.monitor.vpnConnected)
        assertEquals("Not connected", home.requireBinding().tvStatus.text.toString())
        assertEquals("Germany", VpnStore.curServer?.name)
        val report = reports.findFragmentByTag("ConnectionReportDialog") as ConnectionReportDialog
        assertEquals("Germany", report.binding.serverText.text.toString())
        assertNotEquals("80", report.binding.bandwidthText.text.toString())

        home.requireBinding().signalImage.performClick()
        idleUntil { Host.services.containsKey(TunService::class.java.name) && RemoteManager.monitor.vpnConnected }
        assertFalse(Host.services.containsKey(ClashService::class.java.name))
        assertEquals("Connected to Germany", home.requireBinding().tvStatus.text.toString())

        home.requireActivity().onBackPressed()
        assertFalse(home.requireActivity().isFinishing)

        choose(home, "Singapore")
        idleUntil { Bridge.nativeQueryProxyNames(false).any { it.startsWith("Singapore") } }
        assertTrue(RemoteManager.monitor.vpnConnected)
        assertEquals("Connected to Singapore", home.requireBinding().tvStatus.text.toString())

        idleFor(15 * 60 * 1000L - 5000)
        assertTrue(RemoteManager.monitor.vpnRunning)
        idleFor(5000)
        idleUntil { !RemoteManager.monitor.vpnRunning }
        assertEquals("Not connected", home.requireBinding().tvStatus.text.toString())
    }

    private fun choose(home: HomeFragment, location: String) {
        home.requireBinding().layoutLocations.performClick()
        idleUntil { home.childFragmentManager.findFragmentByTag("VpnLocationsDialog") != null }
        val locations = home.childFragmentManager.findFragmentByTag("VpnLocationsDialog") as VpnLocationsDialog
        locations.clickVpnLocationItem(VpnStore.vpnServers!!.first { it.name == location }, false)
        idleUntil { VpnStore.curServer?.name == location }
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun idleUntil(condition: () -> Boolean) {
        for (step in 0 until 300) {
            if (condition()) return
            Thread.sleep(30)
            idleFor(50)
        }
        throw AssertionError("timed out")
    }

    /** Cold start through the splash (policy accepted) into MainActivity's Home page. */
    private fun startHome(): HomeFragment {
        UiPrefs.acceptPrivacyPolicy = true
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idleFor(100)
        return main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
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
