package viewmodel

import android.content.Context
import java.util.ArrayList
import java.util.Objects

class PackageNameProvider : se.a_2<String?> {
    var provider: Any? = null

    constructor(provider: se.a_2<Context>) {
        this.provider = provider
    }

    override fun get(): String? {
        val context = (provider as se.a_2<Context>).get()
        // requireNonNull throws NullPointerException with this message when packageName is null.
        return Objects.requireNonNull(context.packageName, "Cannot return null from a non-@Nullable @Provides method")
    }

    constructor(capacity: Int) {
        provider = ArrayList<Any?>(capacity)
    }

    constructor(mode: Int, marker: android.support.v4.media.a_2?) {
        provider = if (mode != 2) ArrayList<Any?>() else pi.i_2(oi.d_2.i)
    }

    constructor() {
        provider = pi.i_2(oi.d_2.i)
    }

    // Removes and returns the last element of the held list.
    fun pop(): Any? {
        val list = provider as ArrayList<Any?>
        // Throws on an empty list, because index -1 is out of bounds.
        return list.removeAt(list.size - 1)
    }

    /**
     * Appends at the end, so pop returns the most recent push.
     */
    fun push(value: Any?) {
        (provider as ArrayList<Any?>).add(value)
    }
}
