// Stand-in for ARouter's Postcard: one navigation request, its path and its extras.
package com.alibaba.android.arouter.facade

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

class Postcard(val path: String) {
    val extras = Bundle()

    fun withString(key: String, value: String?): Postcard = apply { extras.putString(key, value) }

    fun withBoolean(key: String, value: Boolean): Postcard = apply { extras.putBoolean(key, value) }

    /**
     * Starts the routed activity and returns null, or returns a new instance of the routed
     * fragment with the extras as arguments. An unknown path returns null.
     */
    @JvmOverloads
    fun navigation(context: Context? = null): Any? {
        val target = ARouter.getInstance().routeOf(path) ?: return null
        if (Fragment::class.java.isAssignableFrom(target)) {
            return (target.newInstance() as Fragment).apply { arguments = extras }
        }
        val from = context ?: ARouter.context
        val intent = Intent(from, target).putExtras(extras)
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
        return null
    }
}
