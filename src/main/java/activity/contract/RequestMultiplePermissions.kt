/*
 * Requests a set of runtime permissions and reports them as a map from each permission name to
 * whether it was granted. createIntent puts the names into a request intent. getSynchronousResult
 * answers at once with an empty map for no names, or all true when every name is already granted,
 * and otherwise returns null so the request is launched. parseResult pairs the returned names with
 * their grant codes.
 */
package activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ResultContract<Any?, Any?>() {
    override fun createIntent(context: Context, input: Any?): Intent {
        // The input must be an array of strings; any other type fails this cast with
        // ClassCastException.
        val ss = input as Array<String>
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", ss)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Any?,
    ): SynchronousResult<Any?>? {
        val ss = input as Array<String>
        if (ss.size == 0) {
            return SynchronousResult(emptyMap<String, Boolean>())
        }
        // Only answers synchronously when every permission is already granted
        for (s in ss) {
            if (ContextCompat.checkSelfPermission(context, s)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
        }
        val map = ss.associate {
            it to true
        }
        return SynchronousResult(map)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        // A non-OK result, no intent or a missing extra each yields an empty map, not null.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap<String, Any?>()
        }
        if (intent == null) {
            return emptyMap<String, Any?>()
        }
        val stringArrayExtra =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val intArrayExtra =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (intArrayExtra == null || stringArrayExtra == null) {
            return emptyMap<String, Boolean>()
        }
        val list =
            intArrayExtra.map {
                it == PackageManager.PERMISSION_GRANTED
            }
        // zip stops at the shorter array, so unmatched names or codes are dropped, and a repeated
        // name keeps its last result: [CAMERA, CAMERA] with [0, -1] gives CAMERA to false.
        return stringArrayExtra.toList().zip(list).toMap()
    }
}
