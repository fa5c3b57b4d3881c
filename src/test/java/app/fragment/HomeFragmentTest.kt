package app.fragment

import android.content.pm.PackageInfo
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.dialog.ConnectSuccessDialog
import app.dialog.ConnectionReportDialog
import app.dialog.PremiumGuideDialog
import app.dialog.VpnLocationsDialog
import app.prefs.UiPrefs
import app.remote.RemoteManager
import app.repository.AppVpnRepository
import app.vpn.utils.BandwidthStats
import app.vpn.utils.LoginUtils
import com.github.kr328.clash.core.bridge.Bridge
import com.ixvinia.vpn.R
import com.telmevik.web.activity.WebActivity
import com.ixvinia.vpn.clash.service.ClashService
import com.ixvinia.vpn.clash.service.TunService
import com.telmevik.main.activity.MainActivity
import com.telmevik.main.activity.SplashActivity
import com.ixvinia.vpn.clash.business.data.entity.VpnServer
import data.store.VpnStore
import host.AppTest
import host.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.VpnPreferences

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.VpnBuilder::class])
class HomeFragmentTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Host.runSystem(app)
    }

    @Test
    fun connectDisconnectReconnectSwitchAndAutoDisconnect() {
        val home = startHome()
        val other = PackageInfo().apply { packageName = "org.example.mail" }
        shadowOf(app.packageManager).installPackage(other)
        VpnPreferences(app).splitTunnelApps = setOf("org.example.mail", "org.example.gone")

        // Locations (the premium ones listed): search with and without a match; a free user's
        // choice opens the premium guide.
        val locations = openLocations(home)
        val search = locations.locationAdapter.headerLayout!!.findViewById<EditText>(R.id.search_input)
        // A location without cities matches by its own name only.
        locations.vpnLocations.add(VpnServer(0, "Iceland", 2, null, 0, null, null, emptyList()))
        search.setText("tok")
        idleUntil { locations.locationAdapter.data.filterIsInstance<VpnServer>().map { it.name } == listOf("Japan") }
        search.setText("zzz")
        idleUntil { locations.locationAdapter.data.isEmpty() }
        locations.clickVpnLocationItem(VpnStore.vpnServers!!.first { it.name == "Japan" }, false)
        idleFor(100)
        val guide = locations.childFragmentManager.findFragmentByTag("premiumGuideDialog") as PremiumGuideDialog
        assertNull(VpnStore.curServer)
        guide.dismiss()
        idleFor(100)
        (locations.childFragmentManager.findFragmentByTag("RewardedInterstitialAdTipsDialog") as DialogFragment).dismiss()
        locations.dismiss()
        idleFor(100)

        // Connect: the core stand-in loads the profile written from the server's nodes; split
        // tunnel: the saved apps that are installed reach the VPN builder's disallowed list.
        choose(home, "Germany")
        home.requireBinding().ivConnect.performClick()
        idleUntil { RemoteManager.monitor.vpnConnected }
        // Connect-success dialog: the free user's time left counts down; upgrade opens the guide.
        val fragments = home.requireActivity().supportFragmentManager
        idleUntil { fragments.findFragmentByTag("ConnectedDialog") != null }
        val connected = fragments.findFragmentByTag("ConnectedDialog") as ConnectSuccessDialog
        idleFor(1000)
        assertTrue(connected.binding.timeButton.text.matches(Regex("Time left: 00:1[45]:\\d\\d")))
        connected.binding.premiumCard.performClick()
        idleFor(100)
        assertTrue(fragments.findFragmentByTag("PremiumGuideDialog") is PremiumGuideDialog)
        assertTrue(Bridge.nativeQueryProxyNames(false).any { it.startsWith("Frankfurt") })
        assertEquals("Connected to Germany", home.requireBinding().tvStatus.text.toString())
        assertEquals(listOf("org.example.mail"), Host.disallowedApps)
        idleUntil { BandwidthStats.lastBandwidth != 80 }

        // Disconnect: the proxy-only core starts silently, Home stays not connected, the location
        // stays chosen, the report names it with a measured bandwidth.
        home.requireBinding().ivConnect.performClick()
        idleUntil { Host.services.containsKey(ClashService::class.java.name) }
        idleUntil { fragments.findFragmentByTag("ConnectionReportDialog") != null }
        idleFor(2000)
        assertFalse(RemoteManager.monitor.vpnRunning || RemoteManager.monitor.vpnConnected)
        assertEquals("Not connected", home.requireBinding().tvStatus.text.toString())
        assertEquals("Germany", VpnStore.curServer?.name)
        val report = fragments.findFragmentByTag("ConnectionReportDialog") as ConnectionReportDialog
        assertEquals("Germany", report.binding.serverText.text.toString())
        assertNotEquals("80", report.binding.bandwidthText.text.toString())
        // A rating below five stars opens the feedback page.
        shadowOf(app).clearNextStartedActivities()
        report.binding.ratingBar.onRatingBarChangeListener.onRatingChanged(report.binding.ratingBar, 3f, true)
        assertEquals(WebActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The next connect stops the proxy-only core and connects; Back then keeps the app.
        home.requireBinding().ivConnect.performClick()
        idleUntil { Host.services.containsKey(TunService::class.java.name) && RemoteManager.monitor.vpnConnected }
        assertFalse(Host.services.containsKey(ClashService::class.java.name))
        assertEquals("Connected to Germany", home.requireBinding().tvStatus.text.toString())

        home.requireActivity().onBackPressed()
        assertFalse(home.requireActivity().isFinishing)

        // Choosing a location while connected reconnects to it; the free user's time runs out.
        choose(home, "Singapore")
        idleUntil { Bridge.nativeQueryProxyNames(false).any { it.startsWith("Singapore") } }
        assertTrue(RemoteManager.monitor.vpnConnected)
        assertEquals("Connected to Singapore", home.requireBinding().tvStatus.text.toString())

        idleFor(15 * 60 * 1000L - 10_000)
        assertTrue(RemoteManager.monitor.vpnRunning)
        idleFor(5000)
        idleUntil { !RemoteManager.monitor.vpnRunning }
        assertEquals("Not connected", home.requireBinding().tvStatus.text.toString())

        // Five stars open the store page.
        home.requireBinding().ivConnect.performClick()
        idleUntil { Host.services.containsKey(TunService::class.java.name) && RemoteManager.monitor.vpnConnected }
        home.requireBinding().ivConnect.performClick()
        idleUntil { fragments.findFragmentByTag("ConnectionReportDialog")?.isResumed == true }
        val last = fragments.findFragmentByTag("ConnectionReportDialog") as ConnectionReportDialog
        last.binding.ratingBar.onRatingBarChangeListener.onRatingChanged(last.binding.ratingBar, 5f, true)
        assertEquals("market://details?id=" + app.packageName, shadowOf(app).nextStartedActivity.dataString)

        // A premium user (two free-time grants: 30 minutes) is not disconnected when the free time runs out.
        assertTrue(runBlocking { AppVpnRepository.getFreeTime() && AppVpnRepository.getFreeTime() && LoginUtils.updateUserInfo() })
        home.requireBinding().ivConnect.performClick()
        idleUntil { Host.services.containsKey(TunService::class.java.name) && RemoteManager.monitor.vpnConnected }
        idleFor(15 * 60 * 1000L + 10_000)
        assertTrue(RemoteManager.monitor.vpnConnected)
    }

    private fun openLocations(home: HomeFragment): VpnLocationsDialog {
        home.requireBinding().layoutLocations.performClick()
        idleUntil { (home.childFragmentManager.findFragmentByTag("VpnLocationsDialog") as VpnLocationsDialog?)?.isResumed == true }
        return home.childFragmentManager.findFragmentByTag("VpnLocationsDialog") as VpnLocationsDialog
    }

    private fun choose(home: HomeFragment, location: String) {
        // What a row does when clicked (the list shows premium locations; free ones are chosen here).
        openLocations(home).clickVpnLocationItem(VpnStore.vpnServers!!.first { it.name == location }, false)
        idleUntil { VpnStore.curServer?.name == location }
    }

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
}
