/*
 * Lists apps with a check mark and keeps its own mutable copy of the selected package names, so
 * the set passed in is not changed here. Each tap toggles that app's package, updates the row's
 * check mark at once and passes a snapshot of the whole selection to onAppClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAppInfoBinding
import app.model.AppInfo
import com.ixvinia.vpn.R

/**
 * Split tunnel app rows with a check box. A tap on a row toggles its package in the selection and
 * hands the new selection to onAppClick.
 */
class AppInfoAdapter(selected: Set<String>) : RecyclerView.Adapter<AppInfoAdapter.Holder>() {
    class Holder(val binding: ItemAppInfoBinding) : RecyclerView.ViewHolder(binding.root)

    private val selected = selected.toMutableSet()
    /**
     * Assigning a new list does not redraw anything, so the caller must notify the adapter
     * afterwards.
     */
    var apps: List<AppInfo> = emptyList()
    var onAppClick: (Set<String>) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_app_info, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = apps[position]
        holder.binding.setItem(app)
        holder.binding.setSelected(app.packageName in selected)
        holder.binding.root.setOnClickListener {
            // remove returns false when the package was absent, so this one line either unselects
            // or selects.
            if (!selected.remove(app.packageName)) selected.add(app.packageName)
            holder.binding.setSelected(app.packageName in selected)
            onAppClick(selected.toSet())
        }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = apps.size
}
