/*
 * Runs the sign-in screen: a label ending in a clickable create-account link, a loading dialog
 * driven by the view model's loading state, and navigation to the main screen after a successful
 * login. Both flows are collected in the activity's lifecycle scope, so collection ends with the
 * activity. The companion exposes the view model to binding code through a static method.
 */
package com.telmevik.main.activity

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.telmevik.main.viewmodel.SignInViewModel
import com.ixvinia.vpn.R
import app.databinding.ActivitySignInBinding
import kotlinx.coroutines.launch
import app.loading.LoadingDialogController
import app.ui.viewmodel.VmBindingActivity
import app.screens.CreateAccountLinkSpan

class SignInActivity :
    VmBindingActivity<ActivitySignInBinding, SignInViewModel>(R.layout.activity_sign_in) {
    val dialogHelper = LoadingDialogController()

    override fun initData() {
        dialogHelper.registerLifecycle(supportFragmentManager, this)
        binding.presenter = ClickHandler()

        val builder1 = SpannableStringBuilder()
        builder1.append(getString(R.string.new_user))
        builder1.append(" ")
        val spans2 = arrayOf<Any>(
            CreateAccountLinkSpan(this),
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_66A1FF))
        )
        // The span range starts at the length before the link text, so only the create-account
        // words carry the click and color spans.
        val start2 = builder1.length
        builder1.append(getString(R.string.create_account))
        for (span in spans2) {
            builder1.setSpan(span, start2, builder1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.signUpText.apply {
            highlightColor = Color.TRANSPARENT
            // LinkMovementMethod makes the link span tappable, and the transparent highlight hides
            // the press color.
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannedString(builder1)
        }
        lifecycleScope.launch {
            viewModel.loadingStateView.collect {
                if (it) {
                    dialogHelper.show()
                } else {
                    dialogHelper.hide()
                }
            }
        }

        lifecycleScope.launch {
            // A false emission does nothing, and this activity is not finished after it starts the
            // main screen.
            viewModel.loginSuccess.collect {
                // A successful sign-in opens the main screen.
                if (it) {
                    startActivity(Intent(this@SignInActivity, MainActivity::class.java))
                }
            }
        }
    }

    inner class ClickHandler {
        @JvmField
        val activity = this@SignInActivity
    }

    companion object {
        @JvmStatic
        fun getViewModel(activity: SignInActivity): SignInViewModel = activity.viewModel
    }

}
