/*
 * Opens the about screen and checks that the version text contains the release name. It then taps
 * the terms and privacy rows in turn and builds WebActivity from each started intent, checking its
 * toolbar title and its https URL.
 */
package com.telmevik.main.activity

import app.databinding.ActivityAboutBindingImpl
import com.ixvinia.vpn.R
import com.telmevik.web.activity.WebActivity
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest : AppTest() {

    @Test
    fun showsVersionAndTermsAndPrivacyOpenTheWebPage() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Given a condition that is already true, idleUntil runs the main looper once for 50 ms
        // and returns.
        idleUntil { true }
        val binding = activity.binding as ActivityAboutBindingImpl
        assertTrue(binding.textAppVersion.text.contains(activity.getString(R.string.release_name)))
        for ((row, title) in listOf(binding.textTerms to R.string.about_item_label_terms_of_service,
                binding.textPrivacy to R.string.about_item_label_privacy_policy)) {
            row.performClick()
            // nextStarted waits up to 10 s for the intent that the tap started.
            val web = Robolectric.buildActivity(WebActivity::class.java, nextStarted()).setup().get()
            assertEquals(activity.getString(title), web.binding.toolbar.title)
            assertTrue(web.url!!.startsWith("https://"))
        }
    }
}
