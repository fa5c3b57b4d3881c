/*
 * A dialog that lists the unresolved breaches for the email in `email` and marks a breach resolved
 * when its row is tapped. It shares BreachDetailViewModel with the host activity. A tap passes the
 * email and the tapped item to markBreachResolved. The view model's unresolvedBreaches stream is
 * collected while the dialog is resumed, diffed against the adapter's current list and pushed into
 * the adapter. initObserver reads the lateinit view model, so initView must have run first or the
 * access throws.
 */
package breach.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.breach.binding.FragUnresolvedListBinding
import com.telmevik.app.breach.email.markBreachResolved
import app.breach.model.EmailEntity
import com.telmevik.breach.viewmodel.BreachDetailViewModel
import ui.binding.BindingDialogFragment
import ui.breach.list.UnresolvedBreachAdapter
import ui.breach.list.UnresolvedBreachDiffCallback
import com.ixvinia.vpn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnresolvedListFragment: BindingDialogFragment<FragUnresolvedListBinding>(R.layout.frag_unresolved_list) {

    var email: EmailEntity? = null
    private lateinit var breachDetailViewModel: BreachDetailViewModel

    private val listAdapter = UnresolvedBreachAdapter()

    override fun initView(
        view: View,
    ) {
        // Scoped to the activity, so this dialog gets the same view model instance as other
        // screens in that activity.
        breachDetailViewModel = ViewModelProvider(requireActivity())[BreachDetailViewModel::class.java]

        // Clicks do nothing while email is null; it must be set before items are
        // tapped.
        listAdapter.onItemClick = { breachEmailModel ->
            email?.let {
                // Launched on viewModelScope with the IO dispatcher, so the update keeps running
                // even if this page is destroyed first.
                breachDetailViewModel.viewModelScope.launch(Dispatchers.IO) {
                    breachDetailViewModel.markBreachResolved(it, breachEmailModel)
                }
            }
        }

        binding.unresolvedList.layoutManager = LinearLayoutManager(context)
        binding.unresolvedList.adapter = listAdapter
    }

    override fun initObserver(
        savedInstanceState: Bundle?,
    ) {
        lifecycleScope.launch {
            // Collection is cancelled when the dialog leaves RESUMED and starts again with a fresh
            // collect when it returns.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                breachDetailViewModel.unresolvedBreaches.collect { newList ->

                    val diffCallback = UnresolvedBreachDiffCallback(listAdapter, newList)
                    val diffResult = DiffUtil.calculateDiff(diffCallback)

                    // The list is swapped before dispatching so the adapter's notifications bind
                    // rows from the new items.
                    listAdapter.breaches = newList
                    diffResult.dispatchUpdatesTo(listAdapter)

                    // The safe message shows only when the list is empty.
                    if (newList.isEmpty()) {
                        binding.safeText.visibility = View.VISIBLE
                    } else {
                        binding.safeText.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object

}
