package app.splash

import app.progress.ProgressState
import com.telmevik.main.viewmodel.SplashViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sets Started, the same first state loadStartupData sets.
 */
class MarkSplashStarted(
    private val viewModel: SplashViewModel
) : (CoroutineScope) -> Unit {
    override fun invoke(it: CoroutineScope) {
        viewModel.splashState.value = ProgressState.Started
    }
}
