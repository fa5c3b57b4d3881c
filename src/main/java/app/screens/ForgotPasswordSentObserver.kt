/*
 * Copies each value of the forgot-password view model's state flow into the binding's sent
 * variable, collecting only while the activity is at least STARTED.
 */
package app.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.main.activity.ForgotPasswordActivity
import kotlinx.coroutines.flow.collect

class ForgotPasswordSentObserver(private val activity: ForgotPasswordActivity) {

    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ForgotPasswordActivity.getViewModel(activity).state.collect {
                activity.binding.setSent(it)
            }
        }
    }
}
