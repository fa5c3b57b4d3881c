package com.telmevik.app.breach.email

import app.breach.model.EmailEntity
import app.breach.model.ResolvedBreachEntity
import app.email.dao.AppDatabase
import com.telmevik.breach.model.BreachEmailModel
import com.telmevik.breach.viewmodel.BreachDetailViewModel

/**
 * Marks the breach resolved for the email: stores it, moves it from the unresolved list to the
 * resolved one and updates the email's counts. Runs off the main thread.
 */
fun BreachDetailViewModel.markBreachResolved(email: EmailEntity, breach: BreachEmailModel) {
    val db = AppDatabase.getInstance()
    db.getResolvedBreachDao().insert(
        ResolvedBreachEntity(0, email.address, breach.name, breach.title, breach.domain, breach.breachDate)
    )
    val unresolved = unresolvedBreaches.value.filterNotTo(ArrayList()) { it.name == breach.name }
    val resolved = ArrayList(resolvedBreaches.value).apply { add(breach) }
    unresolvedBreaches.value = unresolved
    resolvedBreaches.value = resolved
    val stored = db.getEmailDao().findByAddress(email.address) ?: return
    db.getEmailDao().update(
        stored.copy(
            breachNumber = unresolved.size,
            resolvedNumber = resolved.size,
            updateTime = System.currentTimeMillis()
        )
    )
}
