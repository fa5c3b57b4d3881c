/*
 * Moves the Room database from schema 2 to 3 by passing it to the imported Migration2To3Callback,
 * kept in action so migrate only forwards the call.
 */
package db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.email.dao.AppDatabase.Migration2To3Callback

class Migration2To3 : Migration(2, 3) {
    val action : (SupportSQLiteDatabase) -> Unit = Migration2To3Callback
    override fun migrate(database: SupportSQLiteDatabase) {
        action(database)
    }
}
