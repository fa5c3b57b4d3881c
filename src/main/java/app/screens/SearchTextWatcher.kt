package app.screens

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.telmevik.main.activity.SplitTunnelActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchTextWatcher (private val activity: SplitTunnelActivity) : TextWatcher {
    /** The search of the previous change, cancelled by the next one so it cannot finish last. */
    private var job: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Each text change starts its own coroutine in the activity's lifecycle scope, so the work
     * ends once the activity is destroyed.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Run the app search whenever the text changes

            job?.cancel()
            job = activity.lifecycleScope.launch {
                AppSearch(s, activity).search(this)
            }

    }

    override fun afterTextChanged(s: Editable?) {}
}
