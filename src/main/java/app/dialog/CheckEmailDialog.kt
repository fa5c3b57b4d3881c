/*
 * Shows a non-cancelable email-check dialog and passes the fragment itself to its layout binding
 * as the dialog variable.
 */
package app.dialog

import android.view.View

import app.databinding.DialogCheckEmailBinding
import com.ixvinia.vpn.R
import ui.binding.BindingFragment

class CheckEmailDialog : BindingFragment<DialogCheckEmailBinding>(R.layout.dialog_check_email) {

    companion object {
    }

    override fun onViewBound(view: View) {
        isCancelable = false
        binding.dialog = this
    }
}
