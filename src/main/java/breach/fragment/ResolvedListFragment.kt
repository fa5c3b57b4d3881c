/*
 * Dialog that lists resolved breaches from a BreachDetailViewModel. initView fetches the view
 * model and attaches the adapter to the list. initObserver then collects resolvedBreaches, diffs
 * each new list against the adapter and shows the empty state when the list is empty.
 */
package breach.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.breach.binding.FragResolvedListBinding
import com.telmevik.breach.viewmodel.BreachDetailViewModel
import ui.binding.BindingDialogFragment
import ui.breach.list.ResolvedBreachAdapter
import ui.breach.list.ResolvedBreachDiffCallback
import com.ixvinia.vpn.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ResolvedListFragment : BindingDialogFragment<FragResolvedListBinding>(R.layout.frag_resolved_list) {
    companion object

    private lateinit var breachDetailViewModel: BreachDetailViewModel
    private val resolvedAdapter: ResolvedBreachAdapter = ResolvedBreachAdapter()

    override fun initObserver(bundle: Bundle?) {
        lifecycleScope.launch {
            // Collection stops when the dialog leaves the resumed state and starts again on the
            // next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                breachDetailViewModel.resolvedBreaches.collect {
                    val diffResult = DiffUtil.calculateDiff(
                        ResolvedBreachDiffCallback(
                            resolvedAdapter,
                            it
                        )
                    )
                    // Assigned before dispatching so the adapter holds the new list when it is
                    // notified.
                    resolvedAdapter.breaches = it
                    diffResult.dispatchUpdatesTo(resolvedAdapter)
                    binding.setNoResolved(it.isEmpty())
                }
            }
        }
    }

    override fun initView(view: View) {
        // Scoped to the activity, so this dialog shares the view model instance held by that
        // activity.
        breachDetailViewModel =
            ViewModelProvider(requireActivity()).get(BreachDetailViewModel::class.java)

        binding.resolvedList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = resolvedAdapter
        }
    }
}
