/*
 * Tests the email-breach screen's list fragment. open starts EmailBreachActivity and waits until
 * the list shows a given number of rows, and store and stored write and read the email table
 * directly. add types into the add form, presses save and waits for a condition. The tests cover
 * the empty and listed layouts, input errors, counts from the server for known and unknown
 * addresses, and edit mode with deletion.
 */
package breach.fragment

import android.view.View
import app.breach.binding.LayoutAddEmailBindingImpl
import app.breach.binding.LayoutEmailListBindingImpl
import app.breach.binding.FragBreachEmailBinding
import app.breach.model.EmailEntity
import app.email.dao.AppDatabase
import com.telmevik.breach.activity.EmailBreachActivity
import com.ixvinia.vpn.R
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import ui.breach.list.EmailListAdapter

@RunWith(RobolectricTestRunner::class)
class BreachEmailFragmentTest : AppTest() {

    @Before
    fun setUp() {
        // Clears every table before each test, so rows stored by one test never show in another.
        io { AppDatabase.getInstance().clearAllTables() }
    }

    /**
     * rows defaults to 0, so open() with no argument waits for an empty list.
     */
    private fun open(rows: Int = 0): Pair<EmailBreachActivity, FragBreachEmailBinding> {
        val activity = Robolectric.buildActivity(EmailBreachActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_breach) as BreachEmailFragment
        // Rows appear only after the stored emails load, so the helper waits for the exact count.
        idle { rows(fragment.binding).size == rows }
        return activity to fragment.binding
    }

    private fun store(address: String, breaches: Int) = io {
        AppDatabase.getInstance().getEmailDao().insert(EmailEntity(0, address, breaches, breaches, 0, 1L, 1L))
    }

    private fun stored(address: String) = io { AppDatabase.getInstance().getEmailDao().findByAddress(address) }

    /**
     * Reads the bindings of the RecyclerView's attached child views only, meaning the rows laid
     * out on screen and not the adapter's full data.
     */
    private fun rows(binding: FragBreachEmailBinding) = binding.emailListLayout.recyclerView.let { list ->
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)).let { h ->
            (h as EmailListAdapter.EmailViewHolder).binding } }
    }

    private fun add(binding: FragBreachEmailBinding, text: String, done: () -> Boolean) {
        binding.addEmailLayout.inputField.setText(text)
        (binding.addEmailLayout as LayoutAddEmailBindingImpl).saveButton.performClick()
        // done decides when the save has taken effect, whether that shows as a toast, a new row or
        // both.
        idle(done)
    }

    @Test
    fun emptyShowsAddFormAndStoredEmailsShowList() {
        val (_, empty) = open()
        assertEquals(View.VISIBLE, empty.addEmailLayout.root.visibility)
        assertEquals(View.GONE, empty.emailListLayout.root.visibility)

        store("a@example.com", 2)
        // A new activity is opened because the first one has already read the empty table.
        val (_, listed) = open(rows = 1)
        assertEquals(View.GONE, listed.addEmailLayout.root.visibility)
        assertEquals(View.VISIBLE, listed.emailListLayout.root.visibility)
        assertEquals("a@example.com", rows(listed).single().addressText.text.toString())
    }

    @Test
    fun badInputGivesItsMessageAndStoresNothing() {
        store("old@example.net", 1)
        val (_, binding) = open(rows = 1)
        // In the list layout, the add button brings back the add form used below.
        binding.emailListLayout.addButton.performClick()
        idle()
        // Blank text, a malformed address and an address already stored each give their own toast
        // message. "  " holds only whitespace and counts as empty.
        for ((text, message) in listOf("  " to R.string.email_error_empty, "not-an-email" to R.string.email_format_error,
                "old@example.net" to R.string.email_added)) {
            val expected = RuntimeEnvironment.getApplication().getString(message)
            add(binding, text) { ShadowToast.getTextOfLatestToast() == expected }
            assertEquals(expected, ShadowToast.getTextOfLatestToast())
        }
        // No row is stored for the rejected input, and the list keeps its one row.
        assertNull(stored("not-an-email"))
        assertEquals(1, rows(binding).size)
    }

    @Test
    fun knownEmailStoredWithServerCountsUnknownWithZero() {
        val (_, binding) = open()
        add(binding, "me@example.com") { rows(binding).size == 1 }
        assertEquals(2, stored("me@example.com")!!.totalNumber)
        assertEquals(2, stored("me@example.com")!!.breachNumber)
        assertEquals(View.VISIBLE, binding.emailListLayout.root.visibility)
        assertEquals("2", rows(binding).single().countView.text.toString())

        binding.emailListLayout.addButton.performClick()
        // An address the server does not know is stored with zero counts.
        add(binding, "nobody@nowhere.test") { rows(binding).size == 2 }
        assertEquals(0, stored("nobody@nowhere.test")!!.totalNumber)
        assertEquals(0, stored("nobody@nowhere.test")!!.breachNumber)
        assertEquals(2, rows(binding).size)
    }

    @Test
    fun headerEditShowsDeleteIconsBackLeavesAndDeleteRemovesRow() {
        store("a@example.com", 2)
        store("b@example.org", 2)
        val (activity, binding) = open(rows = 2)
        val header = binding.emailListLayout as LayoutEmailListBindingImpl
        // Delete icons stay hidden outside edit mode.
        assertEquals(View.GONE, rows(binding)[0].deleteIcon.visibility)

        header.editLabel.performClick()
        idle()
        // Edit mode shows the delete icon on every row and turns the label into Cancel.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), rows(binding).map { it.deleteIcon.visibility })
        assertEquals(activity.getString(R.string.cancel), header.editLabel.text.toString())

        // Back leaves edit mode first, instead of finishing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        assertEquals(View.GONE, rows(binding)[0].deleteIcon.visibility)
        assertEquals(activity.getString(R.string.edit), header.editLabel.text.toString())

        header.editLabel.performClick()
        idle()
        // Finds the row by its bound mBreach address rather than by position.
        rows(binding).first { it.mBreach!!.address == "a@example.com" }.deleteIcon.performClick()
        idle { rows(binding).size == 1 }
        // Deleting removes the row from the database and from the list.
        assertNull(stored("a@example.com"))
        assertEquals(listOf("b@example.org"), rows(binding).map { it.addressText.text.toString() })
    }
}
