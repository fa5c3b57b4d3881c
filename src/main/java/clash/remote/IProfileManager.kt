package clash.remote

import app.profile.Profile
import java.util.UUID

/**
 * The remote profile manager. New profiles start pending; commit checks the pending config and
 * makes it the imported one.
 */
interface IProfileManager {
    suspend fun create(type: Profile.ProfileType, name: String, source: String): UUID
    suspend fun clone(uuid: UUID): UUID
    suspend fun delete(uuid: UUID)
    suspend fun setActive(profile: Profile)
    suspend fun queryByUUID(uuid: UUID): Profile?
    suspend fun queryAll(): List<Profile>
    suspend fun queryActive(): Profile?
    suspend fun commit(uuid: UUID, callback: ProfileCallback?)
    suspend fun release(uuid: UUID)
    suspend fun patch(uuid: UUID, name: String, source: String, interval: Long)
    suspend fun update(uuid: UUID)
}
