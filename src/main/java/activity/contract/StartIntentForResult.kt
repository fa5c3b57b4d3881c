/*
 * Launches the given intent unchanged and wraps the returned code and intent in an ActivityResult;
 * an input that is not an Intent fails the cast.
 */
package activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class StartIntentForResult : ResultContract<Any?, Any?>() {
    override fun createIntent(context: Context, input: Any?): Intent {
        val intent = input as Intent
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return ActivityResult(resultCode, intent)
    }
}
