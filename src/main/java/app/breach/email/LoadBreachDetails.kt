package app.breach.email

import app.breach.model.EmailEntity
import app.email.dao.AppDatabase
import com.telmevik.breach.viewmodel.BreachDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the email's breaches and splits them into the unresolved and resolved lists by the
 * names stored as resolved for that email.
 */
fun loadBreachDetails(
    model: BreachDetailViewModel,
    email: EmailEntity
): suspend CoroutineScope.() -> Unit = {
    val breaches = model.helper.fetchBreaches(email.address)
    val resolvedNames = AppDatabase.getInstance().getResolvedBreachDao().findByEmail(email.address).map { it.name }
    model.breachList.value = ArrayList(breaches)
    model.unresolvedBreaches.value = breaches.filterNotTo(ArrayList()) { it.name in resolvedNames }
    model.resolvedBreaches.value = breaches.filterTo(ArrayList()) { it.name in resolvedNames }
}
