/*
 * Keeps the binding's unresolvedCount equal to the size of the latest unresolved-breaches list. It
 * collects only while the activity is resumed and restarts after each resume.
 */
package app.breach.initview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.breach.activity.BreachDetailActivity

internal object UnresolvedCountJob {

    suspend operator fun invoke(
        activity: BreachDetailActivity
    ) {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.viewModel.unresolvedBreaches.collect { unresolved ->
                activity.binding.unresolvedCount = unresolved.size
            }
        }
    }
}
