/*
 * Binds invite data to the invite layout. initView gives the binding a ClickHandler presenter, and
 * initObserver collects the view model's inviteInfo flow in lifecycleScope, pushing each emitted
 * value into the binding.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import app.databinding.FragInviteBinding
import app.ui.viewmodel.VmBindingFragment
import androidx.lifecycle.lifecycleScope
import com.telmevik.main.viewmodel.InviteViewModel
import com.ixvinia.vpn.R
import kotlinx.coroutines.launch

class InviteFragment : VmBindingFragment<FragInviteBinding, InviteViewModel>(R.layout.frag_invite) {
    
    override fun initView(view: View) {
        binding!!.setPresenter(ClickHandler())
    }
    
    override fun initObserver(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            viewModel.inviteInfo.collect { invite ->
                binding!!.setInvite(invite)
            }
        }
    }

    inner class ClickHandler
    {
        // Exposed as a plain field rather than a property getter, so the binding's presenter can
        // reach the enclosing fragment.
        @JvmField val fragment = this@InviteFragment
    }

    companion object
}
