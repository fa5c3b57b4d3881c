package ui.statusbar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.hooks.FragmentHook
import com.gyf.immersionbar.ImmersionBar
import com.ixvinia.vpn.R

/**
 * Colours the navigation bar of the fragment's window like the status bar.
 */
class FragmentNavigationBarStyle : FragmentHook() {
    override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        ImmersionBar.with(fragment).navigationBarColor(R.color.colorPrimary).init()
    }
}
