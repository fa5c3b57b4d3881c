/*
 * Deletes one email row through the DAO on the IO dispatcher, so callers may suspend from the main
 * thread.
 */
package ui.breach.list

import app.breach.model.EmailEntity
import app.email.dao.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteEmail(email: EmailEntity) {
    withContext(Dispatchers.IO) { AppDatabase.getInstance().getEmailDao().delete(email) }
}
