/*
 * Shows the activity's dialog while the view model reports saving and hides it otherwise,
 * collecting only while the activity is started.
 */
package app.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.main.activity.AccountActivity

internal suspend fun observeAccountLoading(activity: AccountActivity) {
    // Collection restarts on each return to STARTED and is cancelled on stop.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Observe loading state (shows/hides the dialog)

        activity.viewModel.loadingStateView.collect { isSaving ->
                if (isSaving) {
                    activity.dialogHelper.show()

                } else {
                    activity.dialogHelper.hide()

                }



        }
    }
}
