/*
 * Tells DiffUtil how the resolved breach list changed, reading the adapter's current breaches as
 * the old list; rows match by name and count as unchanged only when the whole models are equal.
 */
package ui.breach.list

import androidx.recyclerview.widget.DiffUtil
import com.telmevik.breach.model.BreachEmailModel

class ResolvedBreachDiffCallback(
    private val adapter: ResolvedBreachAdapter,
    private val newBreaches: List<BreachEmailModel>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Breaches are matched by name; a change in any other field rebinds the row.
        return adapter.breaches[oldItemPosition].name == newBreaches[newItemPosition].name
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.breaches[oldItemPosition] == newBreaches[newItemPosition]
    }

    override fun getOldListSize(): Int {
        // Reads the live list, so the adapter's breaches must be replaced only after
        // calculateDiff.
        return adapter.breaches.size
    }

    override fun getNewListSize(): Int {
        return newBreaches.size
    }
}
