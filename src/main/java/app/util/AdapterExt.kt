/*
 * Replaces an adapter's list property and tells the adapter only what changed. The diff runs on
 * the Default dispatcher; the property is then set and the updates are dispatched back on the
 * caller's context.
 */
package app.util

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KMutableProperty0

/** Puts [newList] into the adapter's [list] property and tells the adapter only what changed. */
suspend fun <T> RecyclerView.Adapter<*>.updateList(list: KMutableProperty0<List<T>>, newList: List<T>) {
    val oldList = list.get()
    val diff = withContext(Dispatchers.Default) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]
        })
    }
    // The list is set before dispatching, so the adapter's callbacks already read the new list.
    list.set(newList)
    diff.dispatchUpdatesTo(this)
}
