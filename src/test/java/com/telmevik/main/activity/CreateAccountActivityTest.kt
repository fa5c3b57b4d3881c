/*
 * Submits the create account form with an email and PASSWORD. A new address must bring up the
 * CheckEmailDialog and then be able to sign in, while an address that is already registered must
 * show the server's duplicate message as a toast.
 */
package com.telmevik.main.activity

import app.vpn.utils.LoginUtils
import host.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CreateAccountActivityTest : AppTest() {

    private fun create(email: String): CreateAccountActivity {
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        idleUntil { true }
        activity.binding.emailInput.setText(email)
        activity.binding.passwordInput.setText(PASSWORD)
        activity.binding.submitButton.performClick()
        return activity
    }

    @Test
    fun newEmailShowsCheckEmailDialogAndTheAccountSignsIn() {
        // A device session is set up first, as newAccount also does for the duplicate case.
        assertTrue(runBlocking { LoginUtils.login(false) })
        // nanoTime keeps the address unused on the server.
        val email = "new${System.nanoTime()}@example.com"
        val activity = create(email)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("CheckEmailDialog") != null }
        assertTrue(runBlocking { LoginUtils.loginEmail(email, PASSWORD) })
    }

    @Test
    fun duplicateEmailShowsTheServersMessage() {
        create(newAccount())
        idleUntil { ShadowToast.getTextOfLatestToast() == "this email is already registered" }
    }
}
