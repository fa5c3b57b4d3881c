/*
 * Shows the privacy policy dialog over the splash screen; the splash only moves on from the
 * dialog's dismiss handler, through SplashActivity.navigateAfterSplash.
 */
package app.screens

import android.os.Bundle
import app.dialog.PrivacyPolicyDialog
import app.prefs.UiPrefs
import com.telmevik.main.activity.SplashActivity

class PrivacyPolicyRunnable(
    private val activity: SplashActivity
) : Runnable {
    override fun run() {
        // The dialog is added to the activity's fragment manager under the tag
        // PrivacyPolicyDialog.
        PrivacyPolicyDialog().apply {
            arguments = Bundle()
            // Any dismissal counts as acceptance: the flag is stored before navigating on.
            onDismiss = {
                UiPrefs.acceptPrivacyPolicy = true
                SplashActivity.navigateAfterSplash(this@PrivacyPolicyRunnable.activity)
            }
        }
            .show(activity.supportFragmentManager, "PrivacyPolicyDialog")
    }
}
