/*
 * Lazily builds a single Room database named breach_db. It uses double-checked locking: the
 * volatile field is read first, then checked again inside synchronized, so concurrent first
 * callers build it only once. AppGlobals.context must be set before the first call, otherwise the
 * !! throws.
 */
package app.email.dao

import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import app.globals.AppGlobals
import com.telmevik.breach.room.BreachDatabase
import db.migration.Migration2To3

object AppDatabase {
    @Volatile
    private var instance: BreachDatabase? = null

    fun getInstance(): BreachDatabase = instance ?: synchronized(this) {
        instance ?: Room.databaseBuilder(AppGlobals.context!!, BreachDatabase::class.java, "breach_db")
            .addMigrations(Migration2To3())
            .build()
            .also { instance = it }
    }

    // Version 3 added the resolved breaches table.
    object Migration2To3Callback : (SupportSQLiteDatabase) -> Unit {
        override fun invoke(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS makes this statement do nothing when the table is already there.
            db.execSQL("CREATE TABLE IF NOT EXISTS `resolved_breach_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `name` TEXT, `title` TEXT, `domain` TEXT, `breachDate` TEXT)")
        }
    }
}
