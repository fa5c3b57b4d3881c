package jobs

import app.profile.Profile
import app.remote.RemoteManager
import kotlinx.coroutines.CoroutineScope

/**
 * Updates the profile from its source in the remote service.
 */
class RefreshItemJob(private val item: Profile) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RemoteManager.serviceBinder.binderHolder.await().profileManager().update(item.uuid)
    }
}
