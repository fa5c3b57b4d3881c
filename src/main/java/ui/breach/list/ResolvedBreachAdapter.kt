/*
 * Shows resolved breaches as data-bound rows, each holding a nested RecyclerView that lists the
 * breach's data classes through DataClassAdapter. The breaches list is set from outside and read
 * by ResolvedBreachDiffCallback as the old list. On each bind the nested list is diffed against
 * the breach's classes, so a recycled row updates only the labels that differ.
 */
package ui.breach.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.breach.binding.ItemResolvedBinding
import com.telmevik.breach.model.BreachEmailModel

class ResolvedBreachAdapter : RecyclerView.Adapter<ResolvedBreachAdapter.ResolvedBreachViewHolder?>() {
    class ResolvedBreachViewHolder(val binding: ItemResolvedBinding) :
        RecyclerView.ViewHolder(binding.root)

    var breaches: List<BreachEmailModel> = ArrayList()

    override fun onBindViewHolder(holder: ResolvedBreachViewHolder, position: Int) {
        holder.binding.setBreachEmail(breaches[position])

        with(holder.binding) {
            // A new layout manager is made on every bind, replacing any earlier one on this nested
            // list.
            recyclerView.layoutManager = LinearLayoutManager(root.context)

            // Created once per row view and then kept, so on a recycled row its dataClasses still
            // hold the previous breach's labels.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = DataClassAdapter()
            }


            // A null list is treated as empty, so the diff removes every old label.
            val dataClasses = breaches.get(position).dataClasses ?: ArrayList()
            val adapter = recyclerView.adapter as DataClassAdapter
            val diffCallback = DataClassDiffCallback(adapter, dataClasses)
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            // Must follow calculateDiff: the callback reads adapter.dataClasses as the old list,
            // so assigning first would diff the new list against itself and dispatch nothing.
            adapter.dataClasses = dataClasses
            diffResult.dispatchUpdatesTo(adapter)
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResolvedBreachViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemResolvedBinding.inflate(layoutInflater, parent, false)
        return ResolvedBreachViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return breaches.size
    }
}
