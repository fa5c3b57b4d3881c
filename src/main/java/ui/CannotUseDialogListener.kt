/*
 * Shared listener that dismisses the dialog on any button; the private constructor makes instance
 * the only one.
 */
package ui

import android.content.DialogInterface

class CannotUseDialogListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val instance = CannotUseDialogListener()
    }
}
