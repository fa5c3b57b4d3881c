package migration

import android.content.Context
import androidx.room.migration.Migration
import app.paths.PathProvider

object Migrations {
    /**
     * The profiles database is still at its first version.
     */
    val MIGRATIONS: Array<Migration> = emptyArray()

    /**
     * Brings the profile folders in files/ to the layout the profile manager uses.
     */
    fun migrate(context: Context) {
        PathProvider.configDir(context).mkdirs()
        PathProvider.pendingDir(context).mkdirs()
    }
}
