/*
 * Suspends the calling coroutine in RemoteManager's endless connectivity loop; never returns
 * normally.
 */
package app.remote

/**
 * 在协程中维护远端服务连接
 */
suspend fun launchRemote() {
    RemoteManager.run()
}
