/*
 * Fills and submits the sign in form through the signIn helper, which can tap the button several
 * times. The tests check the toasts for field mistakes, a wrong password tapped twice, and a right
 * password that stores an email session and opens MainActivity. Accounts come from newAccount,
 * which also leaves a device session whose token the tests compare against.
 */
package com.telmevik.main.activity

import app.dialog.LoadingDialog
import app.session.SessionStore
import com.ixvinia.vpn.R
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInActivityTest : AppTest() {

    private fun signIn(email: String, password: String, taps: Int = 1): SignInActivity {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        idleUntil { true }
        activity.binding.emailInput.setText(email)
        activity.binding.passwordInput.setText(password)
        repeat(taps) { activity.binding.signInButton.performClick() }
        return activity
    }

    @Test
    fun fieldMistakesShowTheirMessage() {
        // The toast is checked right after the tap, with no idling, so these errors are shown
        // before any request completes.
        signIn("not-an-email", PASSWORD)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.email_error), ShadowToast.getTextOfLatestToast())
        // A five-character password brings up password_error.
        signIn("someone@example.com", "12345")
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongPasswordTappedTwiceKeepsSessionAndLeavesNoLoadingDialog() {
        val email = newAccount()
        val token = SessionStore.tokenValue
        // Two taps on a wrong password must give two failure toasts, leave no LoadingDialog
        // behind, and keep the device token and session.
        val activity = signIn(email, "wrong-password", taps = 2)
        idleUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast())
        idleUntil { activity.supportFragmentManager.fragments.none { it is LoadingDialog } }
        assertEquals(token, SessionStore.tokenValue)
        assertFalse(SessionStore.isEmailLogin())
    }

    @Test
    fun rightPasswordStoresEmailSessionAndOpensMain() {
        val email = newAccount()
        val deviceToken = SessionStore.tokenValue
        signIn(email, PASSWORD)
        // nextStarted waits until the sign in finishes and MainActivity is started.
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(SessionStore.isEmailLogin())
        assertEquals(email, SessionStore.userInfo!!.email)
        // The email session brings a token that differs from the device one.
        assertNotEquals(deviceToken, SessionStore.tokenValue)
    }
}
