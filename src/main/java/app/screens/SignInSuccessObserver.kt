/*
 * Watches the sign-in view model's login result while the activity is at least started, and starts
 * the main screen each time it reports true.
 */
package app.screens

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.main.activity.MainActivity
import com.telmevik.main.activity.SignInActivity

class SignInSuccessObserver(
    private val activity: SignInActivity
) {
    // Opens the main screen once the view model reports a successful login
    suspend operator fun invoke() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        SignInActivity.getViewModel(activity).loginSuccess.collect {
            // False values are ignored, and this code does not finish the sign-in activity.
            if (it) {
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
