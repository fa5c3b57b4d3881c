/*
 * Passes pause and resume of each BaseActivity to IronSource.onPause and IronSource.onResume.
 * Other activity types and all other lifecycle events are ignored. It has effect only after it is
 * registered with the Application.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ui.base.BaseActivity
import com.ironsource.mediationsdk.IronSource

class IronSourceLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is BaseActivity) IronSource.onPause(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is BaseActivity) IronSource.onResume(activity)
    }
}
