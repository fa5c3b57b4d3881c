/*
 * Room database that exposes profile, setting and rule DAOs through one lazily built instance
 * stored under the name profiles. Loading the companion launches a migration on the IO dispatcher,
 * and getInstance does not wait for it.
 */
package com.ixvinia.vpn.clash.service.data

import androidx.room.Room
import androidx.room.RoomDatabase
import core.AppComponents
import dao.ProfileDao
import dao.RuleDao
import dao.SettingDao
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import migration.Migrations

abstract class Database : RoomDatabase() {
    abstract fun profileDao(): ProfileDao
    abstract fun settingDao(): SettingDao
    abstract fun ruleDao(): RuleDao

    companion object {
        init {
            // Runs the migration once, when the class is first loaded.
            AppComponents.launch(kotlinx.coroutines.Dispatchers.IO) {
                val context = AppComponents.application
                Migrations.migrate(context)
            }
        }

        /**
         * A soft reference lets the garbage collector reclaim the database under memory pressure,
         * after which getInstance builds a new one.
         */
        private var instance = SoftReference<Database>(null)

        /**
         * Synchronized, so concurrent callers cannot build two instances while the reference is
         * empty.
         */
        @Synchronized
        fun getInstance(): Database {
            return instance.get() ?: run {
                val context = AppComponents.application
                Room.databaseBuilder(context.applicationContext, Database::class.java, "profiles")
                    .addMigrations(*Migrations.MIGRATIONS)
                    .build()
                    .also { instance = SoftReference(it) }
            }
        }
    }
}
