/*
 * Keeps bottom navigation in step with the pager: selecting page n selects the menu item at index
 * n.
 */
package app.screens

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.telmevik.main.activity.MainActivity

class MainPageChangeListener(private val activity: MainActivity) : OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.binding.navView.selectedItemId = activity.binding.navView.menu.getItem(position).itemId
    }
}
