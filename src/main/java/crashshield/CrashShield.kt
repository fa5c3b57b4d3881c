package crashshield

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps a failing object from taking the app down: once an object has reported a failure, its
 * guarded code is skipped from then on.
 */
object CrashShield {
    private val crashed: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    fun isCrashing(obj: Any): Boolean = obj in crashed

    fun reportException(throwable: Throwable, obj: Any) {
        crashed.add(obj)
        Log.w("CrashShield", "disabled ${obj.javaClass.name} after a failure", throwable)
    }
}
