/*
 * Counts started activities on the owning BaseApplication to detect when the whole app goes to
 * background and comes back, calling its hooks with the time spent away.
 */
package app.lifecycle

import android.app.Activity
import android.os.Bundle

class ForegroundCallbacks(val owner: BaseApplication) : android.app.Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
        owner.apply {
            // Only the first start after the count fell to 0 matters, and only after an earlier
            // background, so a cold launch is ignored.
            if (startedCount <= 0) {
                if (wasInBackground) {
                    onForegroundReturned(activity, System.currentTimeMillis() - backgroundedAt)
                }
            }
            this.startedCount++
        }
    }

    override fun onActivityStopped(activity: Activity) {
        owner.apply {
            // Decrement first. With two started activities, stopping one leaves 1 and does
            // nothing, while stopping the other reaches 0 and stamps the backgrounded time.
            if (--startedCount <= 0) {
                wasInBackground = true
                backgroundedAt = System.currentTimeMillis()
                onEnterBackground(activity)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity) {
        
    }

 
    override fun onActivityPaused(activity: Activity) {
        
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        
    }

    override fun onActivityDestroyed(activity: Activity) {
        
    }
}
