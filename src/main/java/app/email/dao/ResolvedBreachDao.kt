/*
 * Saves ResolvedBreachEntity rows and lists every one stored for an email.
 */
package app.email.dao

import app.breach.model.ResolvedBreachEntity

interface ResolvedBreachDao {
    fun insert(resolvedBreachEntity: ResolvedBreachEntity)

    fun findByEmail(email: String): List<ResolvedBreachEntity>
}
