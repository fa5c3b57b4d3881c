package app.splash

import app.progress.ProgressState
import com.telmevik.main.viewmodel.SplashViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sets Complete, the same first state the init coroutine sets.
 */
class SetIdleStateLambda(
    private val viewModel: SplashViewModel
) : (CoroutineScope) -> Unit {
    override fun invoke(it: CoroutineScope) {
        viewModel.splashState.value = ProgressState.Complete
    }
}
