package breach.fragment

import android.os.Looper
import android.view.View
import app.breach.binding.BreachResultBinding
import app.breach.binding.EmailSectionBinding
import app.breach.model.EmailEntity
import app.email.dao.AppDatabase
import com.telmevik.breach.activity.EmailBreachActivity
import com.ixvinia.vpn.R
import host.Host
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class BreachEmailFragmentTest {

    @Before
    fun wireServices() {
        Host.wireServices(RuntimeEnvironment.getApplication())
        io { AppDatabase.getInstance().clearAllTables() }
    }

    private fun idle() {
        for (step in 0 until 20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun open(): Pair<EmailBreachActivity, EmailSectionBinding> {
        val activity = Robolectric.buildActivity(EmailBreachActivity::class.java).setup().get()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_breach) as BreachEmailFragment
        return activity to fragment.binding
    }

    private fun <T> io(block: () -> T) = runBlocking(Dispatchers.IO) { block() }

    private fun store(address: String, breaches: Int) = io {
        AppDatabase.getInstance().getBreachDao().insert(EmailEntity(0, address, breaches, breaches, 0, 1L, 1L))
    }

    private fun stored(address: String) = io { AppDatabase.getInstance().getBreachDao().findByAddress(address) }

    private fun rows(binding: EmailSectionBinding) = binding.emailListLayout.recyclerView.let { list ->
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)).let { h ->
            (h as ui.breach.list.EmailListAdapter.EmailViewHolder).binding } }
    }

    private fun add(binding: EmailSectionBinding, text: String) {
        binding.addEmailLayout.inputField.setText(text)
        (binding.addEmailLayout as app.breach.binding.BreachEmailEditBinding).saveButton.performClick()
        idle()
    }

    @Test
    fun emptyShowsAddFormAndStoredEmailsShowList() {
        val (_, empty) = open()
        assertEquals(View.VISIBLE, empty.addEmailLayout.root.visibility)
        assertEquals(View.GONE, empty.emailListLayout.root.visibility)

        store("a@example.com", 2)
        val (_, listed) = open()
        assertEquals(View.GONE, listed.addEmailLayout.root.visibility)
        assertEquals(View.VISIBLE, listed.emailListLayout.root.visibility)
        assertEquals("a@example.com", rows(listed).single().subtitleText.text.toString())
    }

    @Test
    fun badInputGivesItsMessageAndStoresNothing() {
        store("old@example.net", 1)
        val (_, binding) = open()
        binding.emailListLayout.actionButton.performClick()
        idle()
        for ((text, message) in listOf("  " to R.string.email_error_empty, "not-an-email" to R.string.email_format_error,
                "old@example.net" to R.string.email_added)) {
            add(binding, text)
            assertEquals(RuntimeEnvironment.getApplication().getString(message), ShadowToast.getTextOfLatestToast())
        }
        assertNull(stored("not-an-email"))
        assertEquals(1, rows(binding).size)
    }

    @Test
    fun knownEmailStoredWithServerCountsUnknownWithZero() {
        val (_, binding) = open()
        add(binding, "me@example.com")
        assertEquals(2, stored("me@example.com")!!.totalNumber)
        assertEquals(2, stored("me@example.com")!!.breachNumber)
        assertEquals(View.VISIBLE, binding.emailListLayout.root.visibility)
        assertEquals("2", rows(binding).single().titleText.text.toString())

        binding.emailListLayout.actionButton.performClick()
        add(binding, "nobody@nowhere.test")
        assertEquals(0, stored("nobody@nowhere.test")!!.totalNumber)
        assertEquals(0, stored("nobody@nowhere.test")!!.breachNumber)
        assertEquals(2, rows(binding).size)
    }

    @Test
    fun headerEditShowsDeleteIconsBackLeavesAndDeleteRemovesRow() {
        store("a@example.com", 2)
        store("b@example.org", 2)
        val (activity, binding) = open()
        val header = binding.emailListLayout as app.breach.binding.BreachEmailListBinding
        assertEquals(View.GONE, rows(binding)[0].iconCenter.visibility)

        header.titleText.performClick()
        idle()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), rows(binding).map { it.iconCenter.visibility })
        assertEquals(activity.getString(R.string.cancel), header.titleText.text.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(false, activity.isFinishing)
        assertEquals(View.GONE, rows(binding)[0].iconCenter.visibility)
        assertEquals(activity.getString(R.string.edit), header.titleText.text.toString())

        header.titleText.performClick()
        idle()
        rows(binding).first { it.mBreach!!.address == "a@example.com" }.iconCenter.performClick()
        idle()
        assertNull(stored("a@example.com"))
        assertEquals(listOf("b@example.org"), rows(binding).map { it.subtitleText.text.toString() })
    }

    companion object {
        private lateinit var server: StubServer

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
