/*
 * Shows unresolved breaches as data-bound rows, passing this adapter to each row as item handler,
 * and fills each row's nested RecyclerView with the breach's data classes through
 * DataClassAdapter. The breaches list is set from outside and read by UnresolvedBreachDiffCallback
 * as the old list, and every bind diffs the nested labels so recycled rows update only what
 * changed.
 */
package ui.breach.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.breach.binding.ItemUnresolvedBinding
import com.telmevik.breach.model.BreachEmailModel

class UnresolvedBreachAdapter : RecyclerView.Adapter<UnresolvedBreachAdapter.UnresolvedBreachViewHolder?>() {
    class UnresolvedBreachViewHolder(val binding: ItemUnresolvedBinding) : RecyclerView.ViewHolder(binding.root)

    var breaches: List<BreachEmailModel> = ArrayList()

    @JvmField
    var onItemClick: ((BreachEmailModel) -> Unit)? = null

    override fun onBindViewHolder(holder: UnresolvedBreachViewHolder, position: Int) {
        holder.binding.setItemHandler(this)
        holder.binding.setBreachEmail(breaches[position])
        with(holder.binding) {
            // Replaced on every bind, so any earlier layout manager on this nested list is
            // dropped.
            recyclerView.layoutManager = LinearLayoutManager(root.context)

            // Made once per row view and kept across recycling, so its labels belong to the
            // previous breach until the diff below.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = DataClassAdapter()
            }

            // A breach with null dataClasses shows an empty nested list.
            val dataClasses = breaches.get(position).dataClasses ?: ArrayList()
            val adapter = recyclerView.adapter as DataClassAdapter
            val diffCallback = DataClassDiffCallback(adapter, dataClasses)
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            // Assigned only after calculateDiff, since the callback reads this field as the old
            // list; swapping first would find no changes.
            adapter.dataClasses = dataClasses
            diffResult.dispatchUpdatesTo(adapter)
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnresolvedBreachViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemUnresolvedBinding.inflate(layoutInflater, parent, false)
        return UnresolvedBreachViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return breaches.size
    }
}
