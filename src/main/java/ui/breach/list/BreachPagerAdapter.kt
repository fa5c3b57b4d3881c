/*
 * Feeds a fixed list of fragments to a ViewPager2, one page per entry, tied to the activity's
 * fragment manager and lifecycle.
 */
package ui.breach.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class BreachPagerAdapter(fragmentActivity: FragmentActivity, val fragments: List<Fragment>) :
    FragmentStateAdapter(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the stored instance itself, so position must lie in 0 until fragments.size.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
