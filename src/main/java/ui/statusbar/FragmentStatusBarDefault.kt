package ui.statusbar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.hooks.FragmentHook
import com.gyf.immersionbar.ImmersionBar

/**
 * Gives a dialog fragment the default bar look: a transparent status bar with light icons.
 */
class FragmentStatusBarDefault : FragmentHook() {
    override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        ImmersionBar.with(fragment).transparentStatusBar().statusBarDarkFont(false).init()
    }
}
