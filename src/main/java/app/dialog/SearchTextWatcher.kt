/*
 * Filters the locations dialog's list as the user types. Each text change cancels the previous
 * filter job and launches a new one in the dialog's lifecycle scope. That job copies the list,
 * matches it on a background dispatcher, then hands the result to the adapter.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.log.AppLog

class SearchTextWatcher(private val dialog: VpnLocationsDialog) : TextWatcher {
    /** The filter of the previous keystroke, cancelled by the next one so it cannot finish last. */
    private var job: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cancelling makes the older job's await throw, so its stale result never reaches the
        // adapter.
        job?.cancel()
        job = dialog.lifecycleScope.launch {
            // Lowercased with the default locale, as are the names below, so matching ignores
            // case.
            val query = s.toString().lowercase(Locale.getDefault())
            // A copy taken on the main thread, so a reload of the list cannot change it mid-filter.
            val vpnLocations = dialog.vpnLocations.toList()
            val result = async(Dispatchers.Default) {
                // A blank or whitespace-only query shows the whole list unfiltered.
                if (query.isBlank()) {
                    vpnLocations
                } else {
                    // A server matches by its own name or, when it has children, by any child's name
                    vpnLocations.filter { model ->
                        val childMatches = model.children?.let { childList ->
                            if (childList.isEmpty()) {
                                false
                            } else {
                                // Counts the children whose name contains the query; for example,
                                // query "york" keeps a server named "USA" whose child is "New
                                // York".
                                val size =
                                    (
                                        childList.asSequence()
                                            .filter { child ->

                                                AppLog.log(
                                                    child.name.lowercase(Locale.getDefault()) + "," + query
                                                )

                                                child.name.lowercase(Locale.getDefault())
                                                    .contains(query)
                                            }
                                            .toList()
                                    ).size
                                AppLog.log(size)
                                size != 0
                            }

                        } ?: false

                        model.name.lowercase(Locale.getDefault())
                            .contains(query) || childMatches
                    }.toList()
                }
            }.await()

            // Runs back on the main thread, since lifecycleScope launches there.
            dialog.locationAdapter.updateItems(result)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
