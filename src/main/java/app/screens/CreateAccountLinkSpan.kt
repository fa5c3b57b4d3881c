/*
 * A clickable text span on the sign-in screen that starts the create-account screen when tapped.
 */
package app.screens

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.telmevik.main.activity.CreateAccountActivity
import com.telmevik.main.activity.SignInActivity

class CreateAccountLinkSpan(
    private val activity: SignInActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        Intent(activity, CreateAccountActivity::class.java).also { activity.startActivity(it) }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super so the default link colour stays and only the underline is dropped.
        ds.isUnderlineText = false
    }
}
