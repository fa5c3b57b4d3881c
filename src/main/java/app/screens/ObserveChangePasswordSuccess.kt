/*
 * Passes each password-changed value from the view model to the binding's success state while the
 * activity is started.
 */
package app.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.main.activity.ChangePasswordActivity

internal suspend fun observeChangePasswordSuccess(activity: ChangePasswordActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.passwordChanged.collect {
            activity.binding.setSuccess(it)
        }
    }

}
