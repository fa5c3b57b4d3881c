/*
 * Server-side profile store that pairs each database row with directories named by its UUID. Edits
 * live in the pending directory until commit validates them through the core and moves them into
 * the imported directory; release throws them away instead. The row's pending and imported flags
 * record which directory holds content. Changes to the active profile are signalled through
 * ProfileReceiver so a running core reloads. Every operation runs on the IO dispatcher.
 */
package com.ixvinia.vpn.clash.service

import android.content.Context
import app.paths.PathProvider
import app.profile.Profile
import clash.remote.ProfileCallback
import clash.remote.IProfileManager
import com.github.kr328.clash.core.bridge.Bridge
import com.ixvinia.vpn.clash.service.data.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

/**
 * Keeps the profiles in the database and their files under files/pending and files/imported.
 */
class ProfileManager(private val context: Context) : IProfileManager {
    /**
     * Looked up on each access, so each call uses whatever instance Database.getInstance returns
     * at that time.
     */
    private val dao get() = Database.getInstance().profileDao()

    private fun pending(uuid: UUID): File = PathProvider.pendingDir(context).resolve(uuid.toString())

    private fun imported(uuid: UUID): File = PathProvider.configDir(context).resolve(uuid.toString())

    /**
     * Throws FileNotFoundException instead of returning null, so commit, clone, patch and update
     * fail before touching any files.
     */
    private fun require(uuid: UUID): Profile = dao.query(uuid) ?: throw FileNotFoundException("profile $uuid not found")

    override suspend fun create(type: Profile.ProfileType, name: String, source: String): UUID = withContext(Dispatchers.IO) {
        val uuid = UUID.randomUUID()
        pending(uuid).apply {
            // Starts from an empty directory, then adds an empty config.yaml and a providers
            // folder.
            deleteRecursively()
            mkdirs()
            resolve("config.yaml").createNewFile()
            resolve("providers").mkdir()
        }
        // The row begins with interval 0, inactive, pending and not imported, so a release before
        // commit removes it entirely.
        dao.insert(Profile(uuid, name, type, source, 0L, active = false, imported = false, pending = true))
        uuid
    }

    override suspend fun clone(uuid: UUID): UUID = withContext(Dispatchers.IO) {
        val profile = require(uuid)
        val copy = UUID.randomUUID()
        (if (profile.pending) pending(uuid) else imported(uuid)).copyRecursively(pending(copy), overwrite = true)
        dao.insert(profile.copy(uuid = copy, active = false, imported = false, pending = true))
        copy
    }

    override suspend fun delete(uuid: UUID) = withContext(Dispatchers.IO) {
        dao.remove(uuid)
        pending(uuid).deleteRecursively()
        imported(uuid).deleteRecursively()
        Unit
    }

    override suspend fun setActive(profile: Profile) = withContext(Dispatchers.IO) {
        dao.setActive(profile.uuid)
        ProfileReceiver.notifyChanged()
    }

    override suspend fun queryByUUID(uuid: UUID): Profile? = withContext(Dispatchers.IO) { dao.query(uuid) }

    override suspend fun queryAll(): List<Profile> = withContext(Dispatchers.IO) { dao.queryAll() }

    override suspend fun queryActive(): Profile? = withContext(Dispatchers.IO) { dao.queryActive() }

    /**
     * The core checks the pending config; only a valid one replaces the imported files.
     */
    override suspend fun commit(uuid: UUID, callback: ProfileCallback?) = withContext(Dispatchers.IO) {
        val profile = require(uuid)
        callback?.onStep("Verifying")
        // An exception here skips every step below, leaving the imported files and the row
        // unchanged.
        Bridge.nativeFetchAndValid(pending(uuid).absolutePath)
        // The old imported directory is deleted first, so files dropped from the pending copy do
        // not survive.
        imported(uuid).deleteRecursively()
        pending(uuid).copyRecursively(imported(uuid))
        pending(uuid).deleteRecursively()
        dao.insert(profile.copy(imported = true, pending = false))
        callback?.onStep("Imported")
        if (profile.active) ProfileReceiver.notifyChanged()
    }

    override suspend fun release(uuid: UUID) = withContext(Dispatchers.IO) {
        pending(uuid).deleteRecursively()
        val profile = dao.query(uuid) ?: return@withContext
        // A profile never imported has nothing to fall back to, so its row is removed; an imported
        // one only loses its pending flag.
        if (profile.imported) dao.insert(profile.copy(pending = false)) else dao.remove(uuid)
    }

    /**
     * The changes wait in the pending profile until commit.
     */
    override suspend fun patch(uuid: UUID, name: String, source: String, interval: Long) = withContext(Dispatchers.IO) {
        val profile = require(uuid)
        // The first edit of an imported profile seeds the pending directory from its imported
        // files; later edits reuse that pending copy.
        if (!profile.pending) imported(uuid).copyRecursively(pending(uuid), overwrite = true)
        dao.insert(profile.copy(name = name, source = source, interval = interval, pending = true))
    }

    /**
     * A File profile has nothing to download: its imported config is checked again and reloaded
     * when active.
     */
    override suspend fun update(uuid: UUID) = withContext(Dispatchers.IO) {
        val profile = require(uuid)
        Bridge.nativeFetchAndValid(imported(uuid).absolutePath)
        if (profile.active) ProfileReceiver.notifyChanged()
    }
}
