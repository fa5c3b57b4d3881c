package ui.statusbar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.hooks.FragmentHook
import com.gyf.immersionbar.ImmersionBar
import com.ixvinia.vpn.R

class FragmentStatusBarStyle : FragmentHook() {
    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        // Fails fast with a named message when the fragment is detached, or when a dialog fragment
        // has no dialog yet.
        // Look up (or create) the immersion bar kept for this fragment instance.
        // Created once per tag; later view creations of the same fragment reuse the stored object.
        val immersionBar: ImmersionBar = ImmersionBar.with(f)
        immersionBar.reset()
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarColor(R.color.colorPrimary)
        immersionBar.init()
    }
}
