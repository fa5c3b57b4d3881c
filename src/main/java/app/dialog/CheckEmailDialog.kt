package app.dialog

import android.view.View

import app.databinding.DialogBaseBinding
import com.ixvinia.vpn.R
import ui.binding.BindingFragment

class CheckEmailDialog : BindingFragment<DialogBaseBinding>(R.layout.dialog_check_email) {

    companion object {
    }

    override fun onViewBound(view: View) {
        // Back presses and outside taps cannot dismiss this dialog.
        isCancelable = false
        binding.dialog = this
    }
}
