/*
 * Serves a fixed list of fragment instances as ViewPager2 pages. A fragment-manager lifecycle
 * callback turns showsDialog off as each listed DialogFragment is created, so those dialog
 * fragments lay out as pages.
 */
package adapter

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The main pages. Pages that are dialog fragments are shown inside the pager, not as dialogs.
 */
class MainPagerAdapter(
    private val fragments: List<Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    init {
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                // Only fragments from the list are changed, so other dialogs shown through this
                // manager still appear as dialogs; the false below keeps child managers out of the
                // callback.
                if (f is DialogFragment && f in fragments) f.showsDialog = false
            }
        }, false)
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
