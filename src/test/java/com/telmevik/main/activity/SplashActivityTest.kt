/*
 * Covers SplashActivity from the first run to a hot start. On a first run the privacy policy
 * dialog appears after about a second of simulated time, and accepting it stores
 * UiPrefs.acceptPrivacyPolicy. With the policy accepted, the splash loads start data, starts
 * MainActivity and finishes, and a second splash goes straight to MainActivity. Other tests cover
 * the hot start extra, the return from background that sets it, the policy link, and CrashHandler
 * writing its report before passing the exception to the previous handler.
 */
package com.telmevik.main.activity

import android.content.Intent
import android.text.Spanned
import app.dialog.PrivacyPolicyDialog
import app.dialog.PrivacyPolicySpan
import app.prefs.UiPrefs
import app.progress.ProgressState
import com.telmevik.web.activity.WebActivity
import crash.CrashHandler
import java.io.File
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AppTest() {

    private fun policyDialog(activity: SplashActivity) =
        activity.supportFragmentManager.findFragmentByTag("PrivacyPolicyDialog") as PrivacyPolicyDialog?

    @Test
    fun coldStartFirstRunShowsPolicyAndAcceptStoresIt() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The dialog is not shown at 900 ms but is up after the next 100 ms, so it appears between
        // those two points.
        idleFor(900)
        assertNull(policyDialog(activity))
        idleFor(100)
        val dialog = policyDialog(activity)!!
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(UiPrefs.acceptPrivacyPolicy)

        dialog.binding.actionButton.performClick()
        // The dialog must be gone once the work posted by the tap has run.
        idleFor(0)
        assertTrue(UiPrefs.acceptPrivacyPolicy)
        assertNull(policyDialog(activity))
    }

    @Test
    fun acceptedPolicyLoadsStartDataThenOpensMain() {
        UiPrefs.acceptPrivacyPolicy = true
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // Polls up to 200 times, sleeping 50 ms and idling 100 ms, until the splash starts an
        // activity.
        for (step in 0 until 200) {
            Thread.sleep(50)
            idleFor(100)
            next = app.nextStartedActivity ?: continue
            break
        }
        assertNull(policyDialog(activity))
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun secondLaunchOpensMainWithoutLoadingAgain() {
        UiPrefs.acceptPrivacyPolicy = true
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The first splash must start MainActivity before the second one is built.
        until { app.nextStartedActivity != null }
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleFor(1000)
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity!!.component!!.className)
        // The splash never started loading: no start-up request went to the server.
        assertEquals(ProgressState.Indeterminate, again.viewModel.splashState.value)
        // The second splash must finish after starting MainActivity.
        assertTrue(again.isFinishing)
    }

    @Test
    fun crashReportIsWrittenBeforeTheHandlerChainGoesOn() {
        val crashDir = File(RuntimeEnvironment.getApplication().filesDir, "crash")
        // -1 means the chained handler never ran, and 0 would mean it ran before any report was
        // written.
        var reports = -1
        CrashHandler.defaultHandler = Thread.UncaughtExceptionHandler { _, _ -> reports = crashDir.list()?.size ?: 0 }
        // Calling the handler directly on the current thread makes the chained handler run inside
        // the test.
        CrashHandler.uncaughtException(Thread.currentThread(), IllegalStateException("crash"))
        // The value 1 shows that exactly one report file existed when the chained handler ran.
        assertEquals(1, reports)
    }

    @Test
    fun hotStartWithoutAdClosesSplash() {
        // Setting the HotStart extra to true marks a hot start.
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).putExtra("HotStart", true)
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        assertTrue(activity.hotStart)
        idleFor(1000)
        assertNull(policyDialog(activity))
        // With no ad to show, the hot splash closes within a second and shows no policy dialog.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun returnFromBackgroundOpensHotSplash() {
        val controller = Robolectric.buildActivity(WebActivity::class.java).setup()
        // Pausing, stopping and then starting again counts as a return from background, which must
        // start the splash with HotStart set to true.
        controller.pause().stop()
        controller.start()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("HotStart", false))
    }

    @Test
    fun policyLinkOpensWebPageWithItsTitle() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleFor(1000)
        val label = policyDialog(activity)!!.binding.actionLabel
        val text = label.text as Spanned
        // single requires exactly one PrivacyPolicySpan in the label, and clicking it starts
        // WebActivity.
        text.getSpans(0, text.length, PrivacyPolicySpan::class.java).single().onClick(label)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        val web = Robolectric.buildActivity(WebActivity::class.java, next).setup().get()
        // Both the activity title and the toolbar must read "Privacy Policy".
        assertEquals("Privacy Policy", web.title)
        assertEquals("Privacy Policy", web.binding.toolbar.title)
        assertTrue(web.url!!.startsWith("https://"))
    }
}
