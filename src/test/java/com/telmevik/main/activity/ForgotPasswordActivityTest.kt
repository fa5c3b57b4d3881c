/*
 * Sends a reset request from ForgotPasswordActivity and checks both outcomes. A registered address
 * hides the form group and shows the sent group, while an unknown address shows the
 * reset_password_failed toast and keeps the form visible.
 */
package com.telmevik.main.activity

import android.view.View
import com.ixvinia.vpn.R
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest : AppTest() {

    private fun requestReset(email: String): ForgotPasswordActivity {
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        idleUntil { true }
        activity.binding.emailInput.setText(email)
        activity.binding.sendButton.performClick()
        return activity
    }

    @Test
    fun registeredEmailSwapsTheFormForTheSentView() {
        val activity = requestReset(newAccount())
        // Waits for the form to hide before checking that the sent view has replaced it.
        idleUntil { activity.binding.formGroup.visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.binding.sentGroup.visibility)
    }

    @Test
    fun unknownEmailShowsTheError() {
        // nanoTime produces an address that no account was registered with.
        val activity = requestReset("nobody${System.nanoTime()}@example.com")
        val failed = RuntimeEnvironment.getApplication().getString(R.string.reset_password_failed)
        idleUntil { ShadowToast.getTextOfLatestToast() == failed }
        assertEquals(View.VISIBLE, activity.binding.formGroup.visibility)
    }
}
