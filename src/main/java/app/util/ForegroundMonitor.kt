/*
 * Tracks activities that have been created but not yet destroyed. It flips a shared foreground
 * flag and notifies a listener when that set changes between empty and non-empty. Visibility is
 * not considered, so a stopped but still living activity counts as foreground.
 */
package app.util

import android.app.Application
import android.os.Bundle

/**
 * 前台监控单例：
 * 1. 记录当前存活的 Activity 集合，集合为空 => 应用进入后台。
 * 2. 暴露监听回调，供需要的模块设置。
 */
object ForegroundMonitor {
    val liveActivities = mutableSetOf<android.app.Activity>()
    var foreground = false
    /**
     * BaseApplication sets this so the callbacks are registered once per process.
     */
    var registered = false
    /**
     * 前后台变化时触发，参数：是否处于前台。
     */
    var foregroundListener: (Boolean) -> Unit = ForegroundChangeNoOp


    val activityCallbacks = object : Application.ActivityLifecycleCallbacks {

        @Synchronized
        override fun onActivityCreated(
            activity: android.app.Activity,
            savedInstanceState: Bundle?
        ) {
            // Only the change from empty to non-empty notifies, and later creations just grow the
            // set.
            liveActivities.add(activity)
            if (!foreground) {
                foreground = true
                foregroundListener(true)
            }
        }

        override fun onActivityStarted(activity: android.app.Activity) {}

        override fun onActivityResumed(activity: android.app.Activity) {}

        override fun onActivityPaused(activity: android.app.Activity) {}

        override fun onActivityStopped(activity: android.app.Activity) {}

        override fun onActivitySaveInstanceState(
            activity: android.app.Activity,
            outState: Bundle
        ) {}

        @Synchronized
        override fun onActivityDestroyed(activity: android.app.Activity) {
            // Runs under the callback object's lock, and the listener is called while that lock is
            // still held.
            liveActivities.remove(activity)
            val isForeground = liveActivities.isNotEmpty()
            if (foreground != isForeground) {
                foreground = isForeground
                foregroundListener(isForeground)
            }
        }
    }

    /**
     * Default listener that ignores changes, so callers never need a null check.
     */
    private object ForegroundChangeNoOp : (Boolean) -> Unit {
        override fun invoke(isForeground: Boolean) = Unit
    }
}
