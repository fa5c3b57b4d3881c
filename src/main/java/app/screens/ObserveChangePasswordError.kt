/*
 * Hands each password error from the view model to the activity for display, collecting only while
 * the activity is started.
 */
package app.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.main.activity.ChangePasswordActivity

internal suspend fun observeChangePasswordError(activity: ChangePasswordActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.passwordError.collect {
            activity.showPasswordError(it)
        }
    }
}
