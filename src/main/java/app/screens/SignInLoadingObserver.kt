package app.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.main.activity.SignInActivity

class SignInLoadingObserver(
    private val activity: SignInActivity
) {
    // Shows or hides the loading dialog as the view model's loading state changes
    suspend operator fun invoke() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collection stops when the activity falls below STARTED and restarts when it returns.
        SignInActivity.getViewModel(activity).loadingStateView.collect {
            if (it) activity.dialogHelper.show() else activity.dialogHelper.hide()
        }
    }
}
