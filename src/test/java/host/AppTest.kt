package host

import android.os.Looper
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.AppSession
import stubserver.StubServer
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * What the app's test classes share: an API server of the class's own (the app reads
 * api.base.url once, when its Application starts) and the host's bound services before each test.
 */
abstract class AppTest {

    @Before
    fun wireServices() = Host.wireServices(RuntimeEnvironment.getApplication())

    /** Each test is a new process: its start-up data is not loaded yet. */
    @Before
    fun newProcess() {
        AppSession.state.ready = false
    }

    protected fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper, letting the server answer, until [what] holds (at most about 6 s). */
    protected fun until(what: () -> Boolean) {
        for (step in 0 until 300) {
            if (what()) return
            Thread.sleep(20)
            idleFor(20)
        }
        assertTrue("timed out", what())
    }

    /** Runs the main looper until [done] holds (the database and the server answer on other threads). */
    protected fun idle(done: () -> Boolean = { true }) {
        for (step in 0 until 100) {
            idleFor(100)
            if (done()) break
            Thread.sleep(50)
        }
        idleFor(100)
    }

    protected fun <T> io(block: () -> T) = runBlocking(Dispatchers.IO) { block() }

    companion object {
        lateinit var server: StubServer
            private set

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("api.base.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
