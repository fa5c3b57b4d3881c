/*
 * Holds one untyped field that is used in two ways. After the Context-provider constructor, get
 * returns the package name; after the other constructors, the field is an ArrayList that push and
 * pop use as a stack.
 */
package viewmodel

import android.content.Context
import java.util.ArrayList
import java.util.Objects
import javax.inject.Provider

class PackageNameProvider : Provider<String?> {
    var provider: Any? = null

    constructor(provider: Provider<Context>) {
        this.provider = provider
    }

    override fun get(): String? {
        val context = (provider as Provider<Context>).get()
        // Throws a NullPointerException with this message when packageName is null.
        return Objects.requireNonNull(context.packageName, "Cannot return null from a non-@Nullable @Provides method")
    }

    constructor(capacity: Int) {
        provider = ArrayList<Any?>(capacity)
    }

    constructor(mode: Int, marker: Any?) {
        provider = ArrayList<Any?>()
    }

    constructor() {
        provider = ArrayList<Any?>()
    }

    // Removes and returns the last element of the held list.
    fun pop(): Any? {
        val list = provider as ArrayList<Any?>
        // On an empty list the index is -1, so removeAt throws an IndexOutOfBoundsException.
        return list.removeAt(list.size - 1)
    }

    fun push(value: Any?) {
        (provider as ArrayList<Any?>).add(value)
    }
}
