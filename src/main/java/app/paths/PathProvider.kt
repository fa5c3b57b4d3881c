package app.paths

import android.content.Context
import java.io.File

object PathProvider {
    /**
     * Imported profiles, one folder per profile UUID holding config.yaml and providers.
     */
    fun configDir(context: Context): File = context.filesDir.resolve("imported")

    /**
     * Profiles being created or edited, not yet checked by the core.
     */
    fun pendingDir(context: Context): File = context.filesDir.resolve("pending")
}
