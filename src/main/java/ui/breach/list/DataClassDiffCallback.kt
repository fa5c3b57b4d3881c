/*
 * Compares the adapter's current labels with a new list for DiffUtil, using plain string equality
 * in both checks, so a renamed label is reported as a removal plus an insertion, never an in-place
 * change.
 */
package ui.breach.list

import androidx.recyclerview.widget.DiffUtil

class DataClassDiffCallback(private val adapter: DataClassAdapter, private val newItems: List<String>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
         return adapter.dataClasses[oldItemPosition]== newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.dataClasses[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getOldListSize(): Int {
        // Reads the adapter live, so its list must not be swapped before calculateDiff runs.
        return adapter.dataClasses.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }
}
