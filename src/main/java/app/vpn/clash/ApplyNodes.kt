package app.vpn.clash

import app.remote.RemoteManager
import core.AppComponents
import data.store.ClashProfileStore
import app.log.AppLog
import proxy.ProxyNode
import result.ApplyNodesResult
import java.util.UUID
import kotlinx.coroutines.CancellationException

/**
 * Builds a profile for the given nodes and makes it the active one.
 * Result codes: 0 success, 1 no nodes, 2 profile not found, 3 error.
 */
suspend fun applyNodes(nodes: Collection<ProxyNode>): ApplyNodesResult = ApplyNodesResult().apply {
    try {
        // An empty collection returns code 1 before any service call.
        if (nodes.isEmpty()) {
            code = 1
            message = "nodes is null Or Empty,nodes = $nodes"
            return@apply
        }
        val profileUuid =
            ClashProfileUtilsV2.getProfile(AppComponents.application, nodes)
        // Suspends until the remote service is available.
        val service = RemoteManager.serviceBinder.binderHolder.await()
        val profileManager = service.profileManager()

        // A malformed UUID string throws and ends up as code 3.
        profileManager.queryByUUID(UUID.fromString(profileUuid))?.let { profile ->
            profileManager.setActive(profile)
            AppLog.log("active profile :$profile")
            ClashProfileStore.currentProfileUUID = profile.uuid.toString()
        } ?: run {
            code = 2
            message = "profile is null"
            return@apply
        }

        code = 0
        message = "set profile success"
    } catch (ex: Exception) {
        // Cancellation of the caller is passed on, not reported as an error.
        if (ex is CancellationException) throw ex
        code = 3
        message = ex.localizedMessage
    }

}
