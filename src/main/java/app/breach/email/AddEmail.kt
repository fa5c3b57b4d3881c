/*
 * Validates an email address, skips addresses already stored, and otherwise fetches the address's
 * breaches and stores a new record with counts. addEmail sets the view model's loading flow to
 * true first, and each path sets it back to false, either directly or at the end of saveEmail.
 * Database work and saveEmail run on the IO dispatcher.
 */
package app.breach.email

import app.breach.model.EmailEntity
import app.email.dao.AppDatabase
import com.telmevik.breach.viewmodel.BreachEmailViewModel
import com.ixvinia.vpn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.AppLog
import app.toast.ToastUtils
import java.util.regex.Pattern

suspend fun addEmail(emailViewModel: BreachEmailViewModel, email: String?) {
    emailViewModel.loading.emit(true)
    if (email == null || email.isBlank()) {
        emailViewModel.loading.emit(false)
        ToastUtils.show(R.string.email_error_empty)
        return
    }

    val emailPattern =
        Pattern.compile("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")
    val emailResult = emailPattern.matcher(email)

    if (emailResult.matches()) {
        val storedEmail = withContext(Dispatchers.IO) {
            AppDatabase.getInstance().getEmailDao().findByAddress(email)
        }

        // A known address only shows a message, and nothing is inserted.
        if (storedEmail != null) {
            ToastUtils.show(R.string.email_added)
            emailViewModel.loading.emit(false)
        } else {
            withContext(Dispatchers.IO) {
                saveEmail(emailViewModel, email)
            }
        }
    } else {
        emailViewModel.loading.emit(false)
        ToastUtils.show(R.string.email_format_error)
    }
}

private suspend fun saveEmail(emailViewModel: BreachEmailViewModel, email: String) {
    val breaches = emailViewModel.helper.fetchBreaches(email)

    AppLog.log(breaches)
    val breachCount = if (breaches.isNotEmpty()) breaches.size else 0

    val oldBreachCount = AppDatabase.getInstance().getResolvedBreachDao().findByEmail(email).size

    // Fetched minus resolved, floored at zero: 5 fetched and 2 resolved gives 3, while 1 fetched
    // and 3 resolved gives 0.
    var newBreaches = breachCount - oldBreachCount
    if (newBreaches < 0)
        newBreaches = 0

    val newBreach = EmailEntity(
        emailId = 0,
        address = email,
        totalNumber = breachCount,
        breachNumber = newBreaches,
        resolvedNumber = oldBreachCount,
        addTime = System.currentTimeMillis(),
        updateTime = System.currentTimeMillis()
    )
    AppDatabase.getInstance().getEmailDao().insert(newBreach)
    // emailSaved fires only after the insert returns.
    emailViewModel.emailSaved.emit(true)
    emailViewModel.loading.emit(false)
}
