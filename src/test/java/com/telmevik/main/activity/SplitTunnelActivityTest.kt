/*
 * Checks the split-tunnel app picker against four packages installed in Robolectric's package
 * manager, reading what it lists from the adapter's app labels. Only Mail and Maps are expected,
 * the two non-system packages that request INTERNET. The second test checks that a clicked app is
 * saved when leaving with back and is listed first, checked, when the screen opens again.
 */
package com.telmevik.main.activity

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.adapter.AppInfoAdapter
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.VpnPreferences

@RunWith(RobolectricTestRunner::class)
class SplitTunnelActivityTest : AppTest() {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Installed apps: two that use the network, one that does not, one system app.
        for ((name, internet, flags) in listOf(Triple("Mail", true, 0), Triple("Maps", true, 0),
                Triple("Offline", false, 0), Triple("System", true, ApplicationInfo.FLAG_SYSTEM))) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = "org.example.${name.lowercase()}"
                requestedPermissions = if (internet) arrayOf(Manifest.permission.INTERNET) else arrayOf()
                applicationInfo = ApplicationInfo().apply {
                    packageName = "org.example.${name.lowercase()}"
                    nonLocalizedLabel = name
                    // this.flags is needed here: inside the ApplicationInfo apply block, a plain
                    // flags would name the receiver's own field, not the loop value.
                    this.flags = flags
                }
            })
        }
    }

    private fun openSplitTunnel(): SplitTunnelActivity {
        val activity = Robolectric.buildActivity(SplitTunnelActivity::class.java).setup().get()
        // Returns only once the list holds the two expected apps.
        idleUntil { activity.binding.list.adapter?.itemCount == 2 }
        return activity
    }

    private fun SplitTunnelActivity.shown() = mAppInfoAdapter.apps.map { it.label }

    @Test
    fun listsUserAppsThatUseTheNetworkAndSearchFilters() {
        val activity = openSplitTunnel()
        assertEquals(listOf("Mail", "Maps"), activity.shown())
        // Upper-case MAP still matches Maps, so the search ignores case. An empty query brings
        // both apps back.
        activity.binding.search.setText("MAP")
        idleUntil { activity.shown() == listOf("Maps") }
        activity.binding.search.setText("")
        idleUntil { activity.shown() == listOf("Mail", "Maps") }
    }

    @Test
    fun checkedAppsAreSavedAndShownCheckedFirst() {
        val activity = openSplitTunnel()
        // Position 1 is Maps in the first order, which is Mail then Maps.
        activity.binding.list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.onBackPressed()
        idleUntil { VpnPreferences(activity).splitTunnelApps == setOf("org.example.maps") }

        val again = openSplitTunnel()
        // Maps now comes before Mail because checked apps are listed first.
        assertEquals(listOf("Maps", "Mail"), again.shown())
        val first = again.binding.list.findViewHolderForAdapterPosition(0) as AppInfoAdapter.Holder
        assertTrue(first.binding.checkBox.isChecked)
    }
}
