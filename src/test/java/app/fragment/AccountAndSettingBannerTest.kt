/*
 * Signs in, switches MainActivity's bottom navigation to the account tab, lets two seconds of
 * main-looper time pass, then inspects the tab's banner container.
 */
package app.fragment

import android.os.Looper
import android.view.View
import app.vpn.utils.LoginUtils
import com.ixvinia.vpn.R
import com.telmevik.main.activity.MainActivity
import host.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Account & Settings tab's banner: the ad service loads none, so the container stays empty. */
@RunWith(RobolectricTestRunner::class)
class AccountAndSettingBannerTest : AppTest() {

    @Test
    fun bannerContainerStaysEmptyForFreeUser() {
        runBlocking { assertTrue(LoginUtils.login(true) && LoginUtils.updateUserInfo()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.navView.selectedItemId = R.id.nav_account
        // idleFor advances the main looper's clock by two seconds and runs the tasks due in that
        // time, which gives any banner load its chance to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // single() fails the test if the tab fragment is missing or present twice.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AccountAndSettingFragment>().single()
        // The container is visible but has no children: the slot stays shown even though no banner
        // view was added.
        assertEquals(View.VISIBLE, fragment.binding.container.visibility)
        assertEquals(0, fragment.binding.container.childCount)
    }
}
