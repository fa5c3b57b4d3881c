package ui.statusbar

import android.app.Activity
import app.hooks.ActivityHook
import com.gyf.immersionbar.ImmersionBar
import com.ixvinia.vpn.R

/**
 * Runs on each activity creation, so every hooked activity gets the same colorPrimary status bar
 * styling.
 */
class ActivityStatusBarStyle : ActivityHook() {
    override fun onCreate(activity: Activity) {
        val immersionBar: ImmersionBar = ImmersionBar.with(activity)
        immersionBar.reset()
        // Resolve the colour resource and use it as the status bar colour.
        immersionBar.statusBarColor(R.color.colorPrimary)
        immersionBar.init()
    }
}
