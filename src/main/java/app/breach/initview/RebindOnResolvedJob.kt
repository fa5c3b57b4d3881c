/*
 * Re-evaluates all binding expressions whenever the resolved-breaches flow emits. Collection runs
 * only while the activity is resumed, restarts on each resume, and the call suspends until the
 * activity is destroyed.
 */
package app.breach.initview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.breach.activity.BreachDetailActivity

internal object RebindOnResolvedJob {

    suspend operator fun invoke(
        activity: BreachDetailActivity
    ) {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.viewModel.resolvedBreaches.collect { _ ->
                activity.binding.invalidateAll()
            }
        }
    }
}
