/*
 * Checks what a cold start through SplashActivity loads into the app's singletons: the server time
 * and, for a session the stub server does not know, a fresh login. Each test sets the singletons,
 * runs coldStart, then reads them back.
 */
package com.telmevik.main.activity

import app.prefs.UiPrefs
import app.session.SessionStore
import app.time.ServerTimeManager
import app.vpn.utils.LoginUtils
import host.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartInitDataTest : AppTest() {

    /** A cold start with the policy accepted, until the splash opens MainActivity. */
    private fun coldStart() {
        UiPrefs.acceptPrivacyPolicy = true
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun serverTimeIsTakenFromTheServer() {
        // This is zeroed so that a value inside the start's time window, for example between 1000
        // and 1200, can only come from this start.
        ServerTimeManager.serverTime = 0
        val before = System.currentTimeMillis()
        coldStart()
        assertTrue(ServerTimeManager.serverTime in before..System.currentTimeMillis())
    }

    @Test
    fun userInfoAnswerNotLoggedInLogsInAgainOnce() {
        // A stored session that the server no longer knows.
        runBlocking { LoginUtils.login(false); LoginUtils.logout() }
        SessionStore.isLogin = true
        SessionStore.tokenName = "satoken"
        SessionStore.tokenValue = "stale"
        coldStart()
        assertNotEquals("stale", SessionStore.tokenValue)
        assertNotNull(SessionStore.userInfo!!.clientId)
    }
}
