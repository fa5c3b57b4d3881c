/*
 * Checks the account tab end to end. Each row must open its own screen, and after the account made
 * by newAccount signs in with email, the logout button must hide. The tab fragment is captured
 * inside idleUntil once its view exists. Its binding is kept so that the final check reads the
 * same views after SignInActivity has run.
 */
package app.fragment

import android.view.View
import app.session.SessionStore
import com.telmevik.breach.activity.EmailBreachActivity
import com.telmevik.main.activity.AboutActivity
import com.telmevik.main.activity.AccountActivity
import com.telmevik.main.activity.MainActivity
import com.telmevik.main.activity.PASSWORD
import com.telmevik.main.activity.SettingActivity
import com.telmevik.main.activity.SignInActivity
import com.telmevik.main.activity.idleUntil
import com.telmevik.main.activity.newAccount
import com.telmevik.main.activity.nextStarted
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountAndSettingFragmentTest : AppTest() {

    @Test
    fun rowsOpenTheirScreensAndSignInHidesAfterEmailSignIn() {
        val email = newAccount()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Menu item 4 is the account tab, and the view pager's current item is checked to be 4
        // below.
        main.binding.navView.selectedItemId = main.binding.navView.menu.getItem(4).itemId
        var tab: AccountAndSettingFragment? = null
        // Assigns tab inside the loop and stops only once the fragment's view is created, since
        // the binding is read from it right after.
        idleUntil { tab = main.supportFragmentManager.fragments.filterIsInstance<AccountAndSettingFragment>().firstOrNull(); tab?.view != null }
        val binding = tab!!.binding
        assertEquals(4, main.binding.viewPager.currentItem)
        // Pairs each row with the activity class its click must start. nextStarted gives the
        // intent started by that click.
        for ((row, screen) in listOf(binding.accountView to AccountActivity::class, binding.settingView to SettingActivity::class,
                binding.aboutView to AboutActivity::class, binding.breachView to EmailBreachActivity::class,
                binding.logoutButton to SignInActivity::class)) {
            row.performClick()
            assertEquals(screen.java.name, nextStarted().component!!.className)
        }

        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        idleUntil { true }
        signIn.binding.emailInput.setText(email)
        signIn.binding.passwordInput.setText(PASSWORD)
        // Signing in with the new account's email and PASSWORD should switch the session to email
        // login, and the tab reacts by hiding logoutButton.
        signIn.binding.signInButton.performClick()
        idleUntil { SessionStore.isEmailLogin() && binding.logoutButton.visibility == View.GONE }
    }
}
