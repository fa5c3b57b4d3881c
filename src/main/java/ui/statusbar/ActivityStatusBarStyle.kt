package ui.statusbar

import android.app.Activity
import app.hooks.ActivityHook
import com.gyf.immersionbar.g_2
import com.gyf.immersionbar.o_2
import com.ixvinia.vpn.R

/**
 * Runs on each activity creation, so every hooked activity gets the same colorPrimary status bar
 * styling.
 */
class ActivityStatusBarStyle : ActivityHook() {
    override fun onCreate(activity: Activity) {
        val immersionBar: g_2 = o_2.a_2.a.a(activity)
        immersionBar.d()
        // Resolve the colour resource and use it as the status bar colour.
        immersionBar.m.b = d0.a_2.d_2.a(immersionBar.b, R.color.colorPrimary)
        immersionBar.f()
    }
}
