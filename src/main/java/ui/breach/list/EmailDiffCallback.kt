/*
 * Tells DiffUtil how the email list changed: rows match by emailId and are redrawn only when
 * breachNumber differs, so changes to other fields leave a matched row as it is.
 */
package ui.breach.list

import androidx.recyclerview.widget.DiffUtil
import app.breach.model.EmailEntity

class EmailDiffCallback(
    private val adapter: EmailListAdapter,
    private val newEmails: List<EmailEntity>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.emails[oldItemPosition].emailId == newEmails[newItemPosition].emailId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // An email whose id stays but whose count goes from 2 to 3 is reported changed and
        // rebound.
        return adapter.emails[oldItemPosition].breachNumber == newEmails[newItemPosition].breachNumber
    }

    override fun getOldListSize(): Int {
        return adapter.emails.size
    }

    override fun getNewListSize(): Int {
        return newEmails.size
    }
}
