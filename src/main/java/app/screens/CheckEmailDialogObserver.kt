/*
 * Shows or dismisses the check-email dialog as the create-account view model's checkEmail flow
 * emits, collecting only while the activity is at least STARTED; the dialog is stored on the
 * activity so a later false can dismiss it.
 */
package app.screens

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmevik.main.activity.CreateAccountActivity
import app.dialog.CheckEmailDialog
import kotlinx.coroutines.flow.collect
import app.common.ProviderNames

class CheckEmailDialogObserver(private val activity: CreateAccountActivity) {

    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CreateAccountActivity.getViewModel(activity).checkEmail.collect {
                if (it) {
                    // A new dialog is built only when ProviderNames.isShowing reports false for
                    // the one held in the field.
                    if (!ProviderNames.isShowing(activity.checkEmailDialog)) {
                        activity.checkEmailDialog = CheckEmailDialog().apply {
                            arguments = Bundle()
                        }
                        activity.checkEmailDialog?.showDialog(activity.supportFragmentManager, "CheckEmailDialog")
                    }
                } else activity.checkEmailDialog?.dismissAllowingStateLoss()
            }
        }
    }
}
