/*
 * Implements ProfileDao with raw SQL on the profiles table of a Room database. Reads go through
 * select, which builds a Profile from each cursor row by column name. Writes run execSQL on the
 * writable database. Booleans are stored as 0 or 1 and the type as its enum ordinal, so reordering
 * ProfileType changes what stored rows mean.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.profile.Profile
import java.util.UUID

class ProfileDao_Impl(private val db: RoomDatabase) : ProfileDao {
    override fun query(uuid: UUID): Profile? = select("SELECT * FROM profiles WHERE uuid = ?", uuid.toString()).firstOrNull()

    /**
     * rowid order lists profiles in the order their rows were inserted.
     */
    override fun queryAll(): List<Profile> = select("SELECT * FROM profiles ORDER BY rowid")

    override fun queryActive(): Profile? = select("SELECT * FROM profiles WHERE active = 1").firstOrNull()

    override fun insert(profile: Profile) = with(profile) {
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO profiles (uuid, name, type, source, interval, active, imported, pending) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(uuid.toString(), name, type.ordinal, source, interval, active.bit(), imported.bit(), pending.bit())
        )
    }

    override fun remove(uuid: UUID) {
        db.openHelper.writableDatabase.execSQL("DELETE FROM profiles WHERE uuid = ?", arrayOf<Any>(uuid.toString()))
    }

    override fun setActive(uuid: UUID) {
        // The expression (uuid = ?) evaluates to 1 for the matching row and 0 for every other row,
        // so one statement activates that profile and clears the rest. An unknown uuid leaves all
        // rows at 0.
        db.openHelper.writableDatabase.execSQL("UPDATE profiles SET active = (uuid = ?)", arrayOf<Any>(uuid.toString()))
    }

    private fun Boolean.bit() = if (this) 1 else 0

    private fun select(sql: String, vararg args: Any): List<Profile> =
        db.query(SimpleSQLiteQuery(sql, args)).use { c ->
            List(c.count) {
                // List(c.count) runs this once per row, so each call moves the cursor to the next
                // row before it is read.
                c.moveToNext()
                Profile(
                    UUID.fromString(c.string("uuid")),
                    c.string("name"),
                    Profile.ProfileType.values()[c.int("type")],
                    c.string("source"),
                    c.getLong(c.getColumnIndexOrThrow("interval")),
                    c.int("active") != 0,
                    c.int("imported") != 0,
                    c.int("pending") != 0,
                )
            }
        }

    private fun Cursor.string(column: String) = getString(getColumnIndexOrThrow(column))

    private fun Cursor.int(column: String) = getInt(getColumnIndexOrThrow(column))
}
