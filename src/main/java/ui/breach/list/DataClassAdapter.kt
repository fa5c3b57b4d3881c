/*
 * Shows data class labels as RecyclerView rows, each text preceded by an icon chosen from the
 * label. The label list is replaced from outside through dataClasses, and the breach adapters diff
 * old and new lists with DataClassDiffCallback before dispatching updates here.
 */
package ui.breach.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.breach.binding.ItemDataClassBinding
import com.ixvinia.vpn.R

class DataClassAdapter : RecyclerView.Adapter<DataClassAdapter.DataClassViewHolder?>() {
    class DataClassViewHolder(val binding: ItemDataClassBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * DataClassDiffCallback reads this as the old list, so it must be reassigned only after the
     * diff has been computed.
     */
    var dataClasses: List<String> = ArrayList()

    override fun onBindViewHolder(holder: DataClassViewHolder, position: Int) {
        holder.binding.setText(dataClasses.get(position))

        /**
         * Matching is exact and case sensitive: "Passwords" gets the password icon, while
         * "passwords" falls through to else.
         */
        val iconRes = when(dataClasses[position]){
            "Email addressed" -> {
                R.drawable.breach_email
            }
            "Passwords" -> {
                R.drawable.breach_password
            }
            "Phone numbers" -> {
                R.drawable.breach_phone
            }
            "Usernames" -> {
                R.drawable.breach_username
            }
            else -> {
                // Any other label reuses the email icon, so every row gets some icon.
                R.drawable.breach_email
            }
        }

        // Icon goes in front of the name, other compound drawables are kept
        val context = holder.itemView.context
        /**
         * setCompoundDrawables draws nothing without bounds, so they are set to the intrinsic size
         * here; a missing resource yields null and no leading icon.
         */
        val icon = ContextCompat.getDrawable(context, iconRes)?.apply {
            setBounds(0, 0,
                intrinsicWidth,
                intrinsicHeight)
        }
        val compoundDrawables = holder.binding.textView.compoundDrawables
        /**
         * Only slot 0, the left drawable, is replaced; top, right and bottom are passed back
         * unchanged.
         */
        holder.binding.textView.setCompoundDrawables(icon,
            compoundDrawables.get(1),
            compoundDrawables.get(2),
            compoundDrawables.get(3),)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataClassViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemDataClassBinding.inflate(layoutInflater, parent, false)
        return DataClassViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataClasses.size
    }
}
