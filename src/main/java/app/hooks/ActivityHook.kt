/*
 * No-op onCreate hook that HookableActivity calls after its superclass onCreate.
 */
package app.hooks

import android.app.Activity

open class ActivityHook {
    open fun onCreate(activity: Activity) {
    }
}
