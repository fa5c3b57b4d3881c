package dao

import app.profile.Profile
import java.util.UUID

interface ProfileDao {
    fun query(uuid: UUID): Profile?
    fun queryAll(): List<Profile>
    fun queryActive(): Profile?

    /**
     * Inserts the profile, replacing any row with the same UUID.
     */
    fun insert(profile: Profile)
    fun remove(uuid: UUID)

    /**
     * Marks this profile active and every other one inactive.
     */
    fun setActive(uuid: UUID)
}
