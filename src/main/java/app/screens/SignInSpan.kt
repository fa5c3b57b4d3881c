/*
 * Clickable span that starts SignInActivity from the create-account activity when tapped; this
 * activity is not finished here.
 */
package app.screens

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.telmevik.main.activity.CreateAccountActivity
import com.telmevik.main.activity.SignInActivity

class SignInSpan(private val activity: CreateAccountActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity, SignInActivity::class.java))
    }
}
