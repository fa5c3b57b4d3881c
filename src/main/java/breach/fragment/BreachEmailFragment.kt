/*
 * Shows the saved email list from the local database and reflects view-model state: a loading flag
 * shows or hides a dialog, and a saved flag turns editing off. Each database emission updates the
 * empty state and the adapter. When the list is empty, it also clears the input and leaves edit
 * mode. The back callback reads binding and emailAdapter from this fragment and is enabled only
 * while the fragment is resumed.
 */
package breach.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import app.breach.binding.LayoutEmailListBinding
import app.breach.binding.FragBreachEmailBinding
import app.email.dao.AppDatabase
import app.loading.LoadingDialogController
import app.ui.viewmodel.VmBindingFragment
import com.telmevik.breach.viewmodel.BreachEmailViewModel
import ui.breach.list.EmailDiffCallback
import ui.breach.list.EmailListAdapter
import com.ixvinia.vpn.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@Route(path = "/breach/BreachEmailFragment")
class BreachEmailFragment : VmBindingFragment<FragBreachEmailBinding, BreachEmailViewModel>(R.layout.frag_breach_email) {
    private lateinit var mEmailListBinding: LayoutEmailListBinding
    /**
     * Shown or hidden by the loading flow, and tied to the view lifecycle in initView.
     */
    private val stateView: LoadingDialogController = LoadingDialogController()
    private lateinit var onBackPressedCallback: BackPressedCallback

    @JvmField
    val emailAdapter = EmailListAdapter()

    override fun initObserver(bundle: Bundle?) {
        lifecycleScope.launch {
            // Collects only while started, so the dialog is not toggled while stopped; collection
            // restarts on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect {
                    if (it)
                        stateView.show()
                    else
                        stateView.hide()
                }
            }
        }

        // Unlike the other two collectors, this one is not wrapped in repeatOnLifecycle, so it
        // keeps collecting while the fragment is stopped; an error is printed and ends the
        // collection.
        lifecycleScope.launch {
            AppDatabase.getInstance()
                .getEmailDao()
                .getAll()
                .catch { it.printStackTrace() }
                .collect { emails ->
                    binding.setNoEmails(emails.isEmpty())

                    val diffCallback = EmailDiffCallback(emailAdapter, emails)
                    val result = DiffUtil.calculateDiff(diffCallback)
                    // Assigned before dispatchUpdatesTo so the adapter already holds the new list
                    // when its change notifications fire.
                    emailAdapter.emails = emails
                    result.dispatchUpdatesTo(emailAdapter)

                    // clear state data
                    if (emails.isEmpty()) {
                        // With no emails left, the input and edit mode are reset too.
                        binding.addEmailLayout.setInputText(null)
                        binding.setEditMode(false)
                        emailAdapter.setEditMode(false)
                    }
                }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only true acts; false leaves the editable state as it is.
                viewModel.emailSaved.collect {
                    if (it)
                        binding.setEditable(false)
                }
            }
        }
    }

    override fun initView(view: View) {
        stateView.registerLifecycle(
            requireActivity().supportFragmentManager,
            viewLifecycleOwner
        )

        mEmailListBinding = binding.emailListLayout
        binding.setFragment(this)
        binding.setViewModel(viewModel)

        // Defaults that hold until the first database emission arrives.
        binding.setNoEmails(true)
        binding.setEditable(false)

        mEmailListBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = emailAdapter
        }

        onBackPressedCallback = BackPressedCallback(this)
        // Tied to the view lifecycle owner, so it is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so back presses reach other handlers while the fragment is paused.
        onBackPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        onBackPressedCallback.isEnabled = true
    }
}
