/*
 * Fragment dialog that shows the policy text with a bold, colored, clickable trailing phrase
 * handled by PrivacyPolicySpan. The back key is swallowed by BackKeyListener. The action button
 * dismisses the dialog and then runs onDismiss.
 */
package app.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.DialogPrivacyPolicyBinding
import ui.binding.BindingFragment
import ui.statusbar.FragmentStatusBarStyle
import ui.statusbar.FragmentStatusBarDefault
import com.ixvinia.vpn.R

class PrivacyPolicyDialog : BindingFragment<DialogPrivacyPolicyBinding>(R.layout.dialog_privacy_policy) {

    /**
     * Run after the action button dismisses the dialog; when null, the dismissal happens with no
     * callback.
     */
    var onDismiss: (() -> Unit)? = null

    override fun onViewBound(view: View) {
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(getString(R.string.privacy_policy_content_5))
        spannableBuilder.append(" ")
        val spans = arrayOf<Any>(
            PrivacyPolicySpan(this),
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_66A1FF))
        )
        // Recorded before content_6 is appended, so every span below starts exactly at the phrase.
        val start = spannableBuilder.length
        // Arguments are evaluated left to right, so the start reads the length before the append
        // in the end argument. For example, a 40-character prefix and a 10-character phrase give a
        // bold range of 40 to 50.
        spannableBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            spannableBuilder.length,
            spannableBuilder.append(getString(R.string.privacy_policy_content_6)).length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The click span and the color span cover the same range as the bold style.
        for (span in spans) {
            spannableBuilder.setSpan(span, start, spannableBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val html = SpannedString(spannableBuilder)
        binding!!.apply {
            actionLabel.apply {
                // Hides the highlight that LinkMovementMethod draws behind a tapped span.
                highlightColor = Color.TRANSPARENT
                // Without this movement method, taps never reach the ClickableSpan.
                movementMethod = LinkMovementMethod.getInstance()
                text = html
            }
            actionButton.setOnClickListener {
                dismissAllowingStateLoss()
                onDismiss?.invoke()
            }
        }
        dialog?.setOnKeyListener(BackKeyListener())
    }

    override fun initStatusBarStyles() {
        addStatusBarStyle(FragmentStatusBarStyle())
        addStatusBarStyle(FragmentStatusBarDefault())
    }

    override fun getThemeResId(): Int {
        return R.style.PrivacyPolicyDialogStyle
    }

    companion object {
    }

}
