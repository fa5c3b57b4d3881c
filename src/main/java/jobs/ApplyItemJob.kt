package jobs

import app.profile.Profile
import app.remote.RemoteManager
import com.telmevik.main.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the profile the active one in the remote service.
 */
class ApplyItemJob(private val item: Profile, @Suppress("UNUSED_PARAMETER") viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RemoteManager.serviceBinder.binderHolder.await().profileManager().setActive(item)
    }
}
