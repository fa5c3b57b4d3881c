/*
 * Tests the invite tab against the test server. The device signs in and fetches its invite link,
 * and friendAccepts simulates a friend opening the link and then a second device signing in. The
 * tab is then opened in MainActivity, and the test checks its days, count and link texts, the copy
 * button and the share chooser.
 */
package app.fragment

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.repository.AppVpnRepository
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
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class InviteFragmentTest : AppTest() {

    /** A friend's device: opens the link, then installs the app (a new device signs in from the same address). */
    private fun friendAccepts(link: String) {
        // The invite link must answer with HTTP 200 when opened.
        assertEquals(200, (URL(link).openConnection() as HttpURLConnection).responseCode)
        val login = URL(server.baseUrl().trimEnd('/') + "/user/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        // The form-encoded body names a different client id from the signed-in device.
        login.outputStream.use { it.write("clientId=friend-device&clientType=android".toByteArray()) }
        assertEquals(200, login.responseCode)
    }

    @Test
    fun showsInviteFromServerCopiesAndSharesLink() {
        // Login must succeed before the invite info is read, and !! fails the test if the info or
        // its url is null.
        val link = runBlocking { assertTrue(LoginUtils.login(true)); AppVpnRepository.getInviteInfo()!!.url!! }
        assertTrue(link.startsWith(server.baseUrl().trimEnd('/') + "/invite/"))
        friendAccepts(link)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.navView.selectedItemId = R.id.nav_invite
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<InviteFragment>().single()
        // The view model loads the invite info asynchronously, so the bound texts are only checked
        // once its url is set.
        until { fragment.viewModel.inviteInfo.value?.url != null }
        val view = fragment.binding!!
        view.executePendingBindings()
        // With one friend accepted, tvDays reads 3 and tvNumber reads 1.
        assertEquals("3", view.tvDays.text.toString())
        assertEquals("1", view.tvNumber.text.toString())
        assertEquals(link, view.btnCopyLink.text.toString())

        view.btnCopyLink.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The copy also raises the account_copy_success toast.
        assertEquals(activity.getString(R.string.account_copy_success), ShadowToast.getTextOfLatestToast())

        view.btnShare.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated on newer API levels, so the suppression covers
        // this single call.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
