/*
 * Process-wide mutable slots for a context, base URL, HTTP config and an initialized flag, unset
 * until assigned.
 */
package app.globals

import android.annotation.SuppressLint
import android.content.Context
import net.jalvovia.HttpConfig

@SuppressLint("StaticFieldLeak")
object AppGlobals {
    var context: Context? = null
    var baseUrl: String? = null
    var config: HttpConfig? = null
    var initialized: Boolean = false
}
