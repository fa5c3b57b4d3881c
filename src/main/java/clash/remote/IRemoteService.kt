package clash.remote

/**
 * What the remote service hands to the app.
 */
interface IRemoteService {
    fun profileManager(): IProfileManager
}
