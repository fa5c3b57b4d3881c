/*
 * A runnable that hands control to the splash activity's post-splash navigation.
 */
package app.screens

import com.telmevik.main.activity.SplashActivity

class SplashFinishRunnable(
    private val activity: SplashActivity
) : Runnable {
    override fun run() {
        SplashActivity.navigateAfterSplash(activity)
    }
}
