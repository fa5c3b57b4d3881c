/*
 * Binds stored emails to data-bound rows and switches an edit state across all of them.
 * setEditMode stores the flag and notifies every row with a string payload, which the payload
 * overload of onBindViewHolder catches to update only the edit state, while a full bind also sets
 * the adapter as item handler and the email. EmailDiffCallback reads emails as the old list, so it
 * is replaced from outside after diffing.
 */
package ui.breach.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.breach.binding.ItemEmailBinding
import app.breach.model.EmailEntity

class EmailListAdapter : RecyclerView.Adapter<EmailListAdapter.EmailViewHolder?>() {
    class EmailViewHolder(val binding: ItemEmailBinding) : RecyclerView.ViewHolder(binding.root)

    var emails: List<EmailEntity> = ArrayList()

    /**
     * Kept so rows bound later, such as ones scrolled into view, pick up the current state in the
     * full bind.
     */
    private var editMode = false
    fun setEditMode(boolean: Boolean) {
        editMode = boolean
        if (editMode) {
            // Covers positions 0 until itemCount; with an empty list nothing is notified.
            notifyItemRangeChanged(0, itemCount, "Edit")
        } else {
            notifyItemRangeChanged(0, itemCount, "NotEdit")
        }
    }

    override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
        holder.binding.setItemHandler(this)
        holder.binding.setBreach(emails[position])
        holder.binding.setEditMode(editMode)
        // Applies the bindings now instead of on the next frame, so the row shows its new values
        // before it is measured.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemEmailBinding.inflate(layoutInflater, parent, false)
        return EmailViewHolder(binding)
    }

    // Edit mode payloads only refresh the edit state of the row
    override fun onBindViewHolder(
        holder: EmailViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Both payloads set the same stored flag; any other payload does nothing.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload == "Edit") {
                    holder.binding.setEditMode(editMode)
                } else if (payload == "NotEdit") {
                    holder.binding.setEditMode(editMode)
                }
            }
        } else {
            // With no payloads the base class runs the two-argument onBindViewHolder, giving a
            // full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return emails.size
    }
}
