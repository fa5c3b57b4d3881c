/*
 * Mirrors the change-password loading state onto the activity's dialog: true shows it, false hides
 * it.
 */
package app.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.main.activity.ChangePasswordActivity

internal suspend fun observeChangePasswordLoading(activity: ChangePasswordActivity) {

    // This suspends until the activity is destroyed, so callers launch it in its own coroutine.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {

        activity.viewModel.loadingStateView.collect {
            if(it){

                activity.dialogHelper.show()
            }
            else{
                activity.dialogHelper.hide()
            }
        }
    }
}
