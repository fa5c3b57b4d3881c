package app.splash

import app.progress.ProgressState
import com.telmevik.main.viewmodel.SplashViewModel

/**
 * Sets Reset, the same final state a full init ends on.
 */
class SetDoneStateLambda(
    private val viewModel: SplashViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.splashState.value = ProgressState.Reset
    }
}
