/*
 * Drives the breach checker and its detail screen under Robolectric against one stored email row.
 * setUp empties the database and inserts that row, openList waits until the checker shows it, and
 * openDetail taps its arrow and builds the detail activity from the intent the tap started. page
 * and names read the unresolved and resolved lists from their fragments' adapters, so assertions
 * see list data rather than drawn rows. The resolve test then follows one change through the
 * detail badge, the resolved page, the checker row and the stored counts.
 */
package com.telmevik.breach.activity

import androidx.recyclerview.widget.RecyclerView
import app.breach.binding.ItemUnresolvedBindingImpl
import app.breach.binding.ItemEmailBindingImpl
import app.breach.model.EmailEntity
import app.email.dao.AppDatabase
import breach.fragment.BreachEmailFragment
import breach.fragment.ResolvedListFragment
import breach.fragment.UnresolvedListFragment
import com.ixvinia.vpn.R
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.breach.list.EmailListAdapter
import ui.breach.list.ResolvedBreachAdapter
import ui.breach.list.UnresolvedBreachAdapter

@RunWith(RobolectricTestRunner::class)
class BreachDetailActivityTest : AppTest() {

    @Before
    fun setUp() {
        // Clearing first keeps rows from other tests out, so the checker list holds exactly the
        // one row that openList waits for.
        io { AppDatabase.getInstance().clearAllTables() }
        io { AppDatabase.getInstance().getEmailDao().insert(EmailEntity(0, "me@example.com", 2, 2, 0, 1L, 1L)) }
    }

    /**
     * The cast fails with ClassCastException if fl_breach holds anything other than a
     * BreachEmailFragment.
     */
    private fun emails(list: EmailBreachActivity) =
        (list.supportFragmentManager.findFragmentById(R.id.fl_breach) as BreachEmailFragment).binding.emailListLayout.recyclerView

    /**
     * Only the first child is used, which matches the single row that setUp inserts.
     */
    private fun row(list: EmailBreachActivity) = emails(list).let {
        (it.getChildViewHolder(it.getChildAt(0)) as EmailListAdapter.EmailViewHolder).binding as ItemEmailBindingImpl
    }

    /** Opens the detail the way a user does: the arrow of the email's row in the checker. */
    private fun openDetail(list: EmailBreachActivity): BreachDetailActivity {
        row(list).detailIcon.performClick()
        // nextStartedActivity hands each started intent out once, so each openDetail call takes
        // the intent of its own click.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(BreachDetailActivity::class.java, intent).setup().get()
        // Waits for the loaded breach list so later assertions do not read an empty list.
        idle { detail.viewModel.breachList.value.isNotEmpty() }
        return detail
    }

    private fun openList() = Robolectric.buildActivity(EmailBreachActivity::class.java).setup().get()
        .also { list -> idle { emails(list).childCount == 1 } }

    /**
     * single throws unless exactly one fragment of type F is attached, and any F other than
     * UnresolvedListFragment is cast to ResolvedListFragment.
     */
    private inline fun <reified F> page(detail: BreachDetailActivity): RecyclerView =
        when (val f = detail.supportFragmentManager.fragments.single { it is F }) {
            is UnresolvedListFragment -> f.binding.unresolvedList
            else -> (f as ResolvedListFragment).binding.resolvedList
        }

    /**
     * Reads the adapter's breaches list, so the names include rows that are not laid out yet.
     */
    private fun names(list: RecyclerView) = when (val adapter = list.adapter) {
        is UnresolvedBreachAdapter -> adapter.breaches.map { it.name }
        else -> (adapter as ResolvedBreachAdapter).breaches.map { it.name }
    }

    @Test
    fun detailShowsTitleAndBadgeWithNoDialogAndOneBackLeaves() {
        val detail = openDetail(openList())
        assertEquals("me@example.com", detail.binding.emailText.text.toString())
        assertEquals("2", detail.binding.countView.text.toString())
        assertEquals(listOf("PixelForum", "ShopRight"), names(page<UnresolvedListFragment>(detail)))
        // Opening the detail must not bring up any dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())

        // A single back press is enough to finish the detail.
        detail.onBackPressedDispatcher.onBackPressed()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun markResolvedMovesBreachAndCountsFollow() {
        val list = openList()
        val detail = openDetail(list)
        // The first unresolved row is PixelForum, so tapping its resolve button should leave only
        // ShopRight.
        val unresolved = page<UnresolvedListFragment>(detail)
        (unresolved.getChildViewHolder(unresolved.getChildAt(0)) as UnresolvedBreachAdapter.UnresolvedBreachViewHolder)
            .binding.let { it as ItemUnresolvedBindingImpl }.resolveButton.performClick()
        // Waits for the adapter to shrink from two names to one before checking the list and the
        // badge, which drops from 2 to 1.
        idle { names(unresolved).size == 1 }
        assertEquals(listOf("ShopRight"), names(unresolved))
        assertEquals("1", detail.binding.countView.text.toString())
        // resolvedToggle must move the pager to page 1, the resolved list, which now holds
        // PixelForum.
        detail.binding.resolvedToggle.performClick()
        idle()
        assertEquals(1, detail.binding.resultPager.currentItem)
        assertEquals(listOf("PixelForum"), names(page<ResolvedListFragment>(detail)))

        detail.onBackPressedDispatcher.onBackPressed()
        assertTrue(detail.isFinishing)
        // The checker row updates after the detail finishes, so the test waits for its badge to
        // read 1.
        idle { row(list).countView.text.toString() == "1" }
        assertEquals("1", row(list).countView.text.toString())
        // The stored row must now count one breach and one resolved, the same split the screens
        // show.
        val stored = io { AppDatabase.getInstance().getEmailDao().findByAddress("me@example.com")!! }
        assertEquals(1, stored.breachNumber)
        assertEquals(1, stored.resolvedNumber)

        // Reopening from the same checker shows that the split is read back, not kept only in the
        // first detail's view model.
        val reopened = openDetail(list)
        assertEquals("1", reopened.binding.countView.text.toString())
        assertEquals(listOf("ShopRight"), names(page<UnresolvedListFragment>(reopened)))
        reopened.binding.resolvedToggle.performClick()
        idle()
        assertEquals(listOf("PixelForum"), names(page<ResolvedListFragment>(reopened)))
    }
}
