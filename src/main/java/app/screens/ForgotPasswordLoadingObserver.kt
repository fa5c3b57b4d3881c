/*
 * Mirrors the forgot-password view model's loading flow onto the activity's dialogHelper: true
 * shows it, false hides it.
 */
package app.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.main.activity.ForgotPasswordActivity
import kotlinx.coroutines.flow.collect

class ForgotPasswordLoadingObserver(private val activity: ForgotPasswordActivity) {

    /**
     * Collection stops below STARTED and restarts from the flow each time the activity starts
     * again.
     */
    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ForgotPasswordActivity.getViewModel(activity).loading.collect {
                if (it) activity.dialogHelper.show() else activity.dialogHelper.hide()
            }
        }
    }
}
