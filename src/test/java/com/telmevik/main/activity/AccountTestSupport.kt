package com.telmevik.main.activity

import android.content.Intent
import android.os.Looper
import app.repository.UserRepository
import app.vpn.utils.LoginUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

const val PASSWORD = "secret1"

/** Runs the main looper, letting the local server answer, until [done] holds (at most 10 s). */
fun idleUntil(done: () -> Boolean) {
    for (step in 0 until 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(50)
    }
    assertTrue("condition not reached", done())
}

/** The next activity the app started, waiting for it as for [idleUntil]. */
fun nextStarted(): Intent {
    var next: Intent? = null
    idleUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
    return next!!
}

/** A device session and, on the server, a new email account with [PASSWORD]. */
fun newAccount(): String = runBlocking {
    assertTrue(LoginUtils.login(false))
    val email = "user${System.nanoTime()}@example.com"
    assertTrue(UserRepository().registerEmail(email, PASSWORD).success)
    email
}

/** [newAccount], signed in with its email. */
fun signedInAccount(): String {
    val email = newAccount()
    assertTrue(runBlocking { LoginUtils.loginEmail(email, PASSWORD) && LoginUtils.updateUserInfo() })
    return email
}
