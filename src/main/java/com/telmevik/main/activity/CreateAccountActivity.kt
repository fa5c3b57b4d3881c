/*
 * Builds the create-account screen from two labels with clickable, colored links and three
 * coroutines. The coroutines show or hide the loading dialog, show view model errors as toasts and
 * run the check-email dialog observer. Each link is made the same way: append plain text, record
 * the length before the link words, append them, then set a click span and a color span over that
 * range.
 */
package com.telmevik.main.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.telmevik.main.viewmodel.CreateAccountViewModel
import com.ixvinia.vpn.R
import app.databinding.ActivityCreateAccountBinding
import app.dialog.CheckEmailDialog
import kotlinx.coroutines.launch
import app.loading.LoadingDialogController
import app.ui.viewmodel.VmBindingActivity
import app.screens.PrivacyPolicySpan
import app.screens.SignInSpan
import app.screens.TermsOfServiceSpan
import app.screens.CheckEmailDialogObserver
import app.toast.ToastUtils

class CreateAccountActivity :
    VmBindingActivity<ActivityCreateAccountBinding, CreateAccountViewModel>(R.layout.activity_create_account) {
    val dialogHelper = LoadingDialogController()
    var checkEmailDialog: CheckEmailDialog? = null

    override fun initData() {
        dialogHelper.registerLifecycle(supportFragmentManager, this)
        binding.handler = ClickHandler()
        // The first label reads label 1, a line break, the terms link, label 3 and the privacy
        // link, with single spaces between the last three parts.
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.create_account_label_1))
        builder.append("\n")
        val spans1 = arrayOf<Any>(
            TermsOfServiceSpan(this),
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_66A1FF))
        )
        // start1 is the length before the link text is appended, so the spans cover exactly that
        // text; for example, with 10 characters before it and an 8-character link, the spans run
        // from 10 to 18.
        val start1 = builder.length
        builder.append(getString(R.string.create_account_label_2))
        for (span in spans1) {
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span but
            // text added at its end does not, so the space appended next stays uncolored and
            // unclickable.
            builder.setSpan(span, start1, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        builder.append(" ")
        builder.append(getString(R.string.create_account_label_3))
        builder.append(" ")
        val spans2 = arrayOf<Any>(
            PrivacyPolicySpan(this),
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_66A1FF))
        )
        val start2 = builder.length
        builder.append(getString(R.string.create_account_label_4))
        for (span in spans2) {
            builder.setSpan(span, start2, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.label1.apply {
            // LinkMovementMethod is what lets the click spans receive taps; the transparent
            // highlight hides the press highlight on the link.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            // SpannedString takes an immutable snapshot of the builder's text and spans.
            text = SpannedString(builder)
        }

        // The second label is label 5, a space, then the sign-in link.
        val builder2 = SpannableStringBuilder()
        builder2.append(getString(R.string.create_account_label_5))
        builder2.append(" ")
        val spans3 = arrayOf<Any>(
            SignInSpan(this),
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_66A1FF))
        )
        val start3 = builder2.length
        builder2.append(getString(R.string.create_account_label_6))
        for (span in spans3) {
            builder2.setSpan(span, start3, builder2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.label2.apply {
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannedString(builder2)
        }

        lifecycleScope.launch {
            viewModel.loading.collect {
                if (it) {
                    dialogHelper.show()
                } else {
                    dialogHelper.hide()
                }
            }
        }

        lifecycleScope.launch {
            // The server's reason for a failed sign-up is shown as a toast.
            viewModel.errorFlow.collect {
                ToastUtils.show(it, Toast.LENGTH_SHORT, this@CreateAccountActivity)
            }
        }

        // Once the account exists, the "check your email" dialog asks the user to confirm it.
        lifecycleScope.launch {
            CheckEmailDialogObserver(this@CreateAccountActivity).start()
        }
    }
    inner class ClickHandler {
        @JvmField
        val activity = this@CreateAccountActivity
    }

    companion object {
        @JvmStatic
        fun getViewModel(activity: CreateAccountActivity): CreateAccountViewModel = activity.viewModel
    }
}
