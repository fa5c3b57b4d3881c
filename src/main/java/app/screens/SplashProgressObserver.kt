/*
 * Drives the splash screen's progress UI from the view model's splash state while the activity is
 * resumed. Indeterminate hides the progress layout, while Started and Progress show it. Done hides
 * it, opens the main screen and finishes the splash. Progress also sets a percentage label and the
 * bar's width.
 */
package app.screens

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.main.activity.MainActivity
import com.telmevik.main.activity.SplashActivity
import com.ixvinia.vpn.R
import app.progress.ProgressState

class SplashProgressObserver(
    private val activity: SplashActivity
) {
    /**
     * repeatOnLifecycle starts collecting each time the activity resumes and cancels the
     * collection when it drops below resumed.
     */
    public suspend operator fun invoke() = activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        activity.viewModel.splashState.collect {
            when (it) {
                ProgressState.Indeterminate -> SplashActivity.getBinding(activity).progressLayout.visibility = View.INVISIBLE

                ProgressState.Started -> SplashActivity.getBinding(activity).progressLayout.visibility = View.VISIBLE

                ProgressState.Done -> {
                    SplashActivity.getBinding(activity).progressLayout.visibility = View.INVISIBLE
                    val intent = Intent(activity, MainActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                }

                is ProgressState.Progress -> {
                    SplashActivity.getBinding(activity).progressLayout.visibility = View.VISIBLE
                    val p = it.progress
                    val text =
                        activity.getString(R.string.splash_progress, (p * 100f).toInt())
                    SplashActivity.getBinding(activity).progressText.text = text
                    // The bar grows to its maximum width as progress reaches 1
                    val pixels = activity.resources.getDimension(R.dimen.splash_max_progress)
                    // For example, a 200-pixel maximum and a p of 0.25 give a width of 50 pixels.
                    val width = pixels * p
                    val params = with (SplashActivity.getBinding(activity)) { progressBar.layoutParams }
                    params.width = width.toInt()
                    with (SplashActivity.getBinding(activity)) { progressBar.layoutParams = params }
                }
            }
        }
    }
}
