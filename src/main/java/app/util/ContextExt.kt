package app.util

import android.content.Context
import android.content.Intent
import app.constants.PermissionNames

/** Broadcasts [intent] to this app only: its own package, receivers holding the app's permission. */
fun Context.sendIntent(intent: Intent) {
    sendBroadcast(intent.setPackage(packageName), PermissionNames.receiveBroadcastsPermission)
}
