/*
 * Adds, removes and changes EmailEntity rows, streams all of them as a Flow, and finds one by
 * address or returns null.
 */
package app.email.dao

import app.breach.model.EmailEntity
import kotlinx.coroutines.flow.Flow

interface EmailDao {
    fun insert(emailEntity: EmailEntity)

    fun delete(emailEntity: EmailEntity)

    fun update(emailEntity: EmailEntity)

    fun getAll(): Flow<List<EmailEntity>>

    fun findByAddress(address: String): EmailEntity?
}
