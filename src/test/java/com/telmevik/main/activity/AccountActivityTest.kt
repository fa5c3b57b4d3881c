/*
 * Exercises the account screen against accounts created on the local server through this package's
 * helpers. openAccount builds the activity, runs the looper once and returns it with the generated
 * binding, and tests that need an email session sign in before calling it. The tests cover the
 * shown name, type and expiry, copying the name, leaving the event bus on destroy, the premium
 * view, logging out, and changing the password through ChangePasswordActivity.
 */
package com.telmevik.main.activity

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.databinding.ActivityAccountBindingImpl
import app.repository.AppVpnRepository
import app.session.SessionStore
import app.vpn.utils.LoginUtils
import com.ixvinia.vpn.R
import host.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountActivityTest : AppTest() {

    private fun openAccount(): Pair<AccountActivity, ActivityAccountBindingImpl> {
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        idleUntil { true }
        return activity to activity.binding as ActivityAccountBindingImpl
    }

    @Test
    fun showsNameTypeAndExpiryAndCopiesTheName() {
        // signedInAccount registers a fresh address, so each run works on its own account.
        val email = signedInAccount()
        val (activity, binding) = openAccount()
        assertEquals(email, binding.nameText.text.toString())
        assertEquals(activity.getString(R.string.account_type_basic), binding.accountTypeText.text.toString())
        // A basic account shows an empty expiry text.
        assertEquals("", binding.expiresText.text.toString())
        binding.copyButton.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(email, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun closedScreenLeavesTheEventBus() {
        // Runs the whole lifecycle through destroy, so the registration check sees the state after
        // onDestroy.
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().pause().stop().destroy().get()
        assertFalse(EventBus.getDefault().isRegistered(account))
    }

    @Test
    fun premiumAccountShowsPremiumAndExpiry() {
        signedInAccount()
        // Both calls must succeed: getFreeTime first, then updateUserInfo, so the session holds
        // the changed account before the screen opens.
        assertTrue(runBlocking { AppVpnRepository.getFreeTime() && LoginUtils.updateUserInfo() })
        val (activity, binding) = openAccount()
        assertEquals(activity.getString(R.string.account_type_premium), binding.accountTypeText.text.toString())
        assertEquals(View.VISIBLE, binding.premiumLayout.visibility)
        // The expiry must read as a capitalised three-letter month, a two-digit day, a comma and a
        // four-digit year.
        assertTrue(binding.expiresText.text.matches(Regex("[A-Z][a-z]{2} \\d{2}, \\d{4}")))
    }

    @Test
    fun logOutReturnsToTheDeviceSession() {
        signedInAccount()
        val (_, binding) = openAccount()
        binding.logoutButton.performClick()
        // Logging out returns to the device session, whose user has no email.
        idleUntil { !SessionStore.isEmailLogin() }
        assertNull(SessionStore.userInfo!!.email)
        // The screen then reacts by hiding the logout button.
        idleUntil { binding.logoutButton.visibility == View.GONE }
    }

    @Test
    fun changePasswordChecksFieldsThenTheNewPasswordSignsIn() {
        val email = signedInAccount()
        val (activity, binding) = openAccount()
        binding.changePasswordLayout.performClick()
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, nextStarted()).setup().get()
        idleUntil { true }
        val form = change.binding.layoutChangePassword
        // Saving with every field empty must show the message for an empty old password.
        form.saveButton.performClick()
        assertEquals(activity.getString(R.string.change_password_error, "The old password is empty!"), form.errorText.text.toString())
        form.oldPasswordInput.setText(PASSWORD)
        form.newPasswordInput.setText("newpass1")
        form.retypeInput.setText("newpass2")
        // A retyped password that differs from the new one is rejected with its own message.
        form.saveButton.performClick()
        assertEquals(activity.getString(R.string.change_password_error, "New password does not match"), form.errorText.text.toString())
        form.retypeInput.setText("newpass1")
        form.saveButton.performClick()
        idleUntil { change.binding.layoutChangePasswordSuccess.root.visibility == View.VISIBLE }
        // After success the new password signs in and the old one no longer does.
        assertTrue(runBlocking { LoginUtils.loginEmail(email, "newpass1") })
        assertFalse(runBlocking { LoginUtils.loginEmail(email, PASSWORD) })
    }
}
