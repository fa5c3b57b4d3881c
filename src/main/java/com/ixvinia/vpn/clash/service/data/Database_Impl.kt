/*
 * Room database implementation for Database. createOpenHelper supplies a version-1 delegate that
 * creates the profiles table and Room's master table. The profile DAO is built lazily on first
 * use, while the setting and rule DAOs are empty interface objects. The invalidation tracker and
 * clearAllTables cover only the profiles table.
 */
package com.ixvinia.vpn.clash.service.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.ProfileDao
import dao.ProfileDao_Impl
import dao.RuleDao
import dao.SettingDao

/**
 * What Room's compiler would generate for Database: the profiles table and its DAO.
 */
class Database_Impl : Database() {
    private val profiles by lazy { ProfileDao_Impl(this) }
    private val settings = object : SettingDao {}
    private val rules = object : RuleDao {}

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // uuid is the primary key, so each profile has at most one row. Booleans and the
                // type are stored as INTEGER columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `source` TEXT NOT NULL, `interval` INTEGER NOT NULL, `active` INTEGER NOT NULL, `imported` INTEGER NOT NULL, `pending` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Records the identity hash that RoomOpenHelper checks against IDENTITY_HASH when
                // it opens an existing file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `profiles`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Hands the opened connection to the base class before the invalidation tracker
                // starts on it.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Tracks only the profiles table, with no shadow-table or view mappings.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "profiles")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `profiles`")
    }

    override fun profileDao(): ProfileDao = profiles

    override fun settingDao(): SettingDao = settings

    override fun ruleDao(): RuleDao = rules

    private companion object {
        const val IDENTITY_HASH = "3f1c0b5e8a7d4c2e9b6a1d0f7e5c3b2a"
    }
}
