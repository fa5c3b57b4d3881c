package app.splash

import app.progress.ProgressState
import com.telmevik.main.viewmodel.SplashViewModel

/**
 * Sets Done, the same final state a full init ends on.
 */
class MarkSplashDone(
    private val viewModel: SplashViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.splashState.value = ProgressState.Done
    }
}
