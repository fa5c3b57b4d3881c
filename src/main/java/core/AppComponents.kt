package core

import android.annotation.SuppressLint
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The running Application, set first thing in BaseApplication.onCreate, and a scope for work that
 * belongs to the whole process rather than to one screen.
 */
@SuppressLint("StaticFieldLeak")
object AppComponents : CoroutineScope by MainScope() {
    @JvmStatic
    lateinit var application: Application

    fun get(): CoroutineScope = this
}
