package app.ui.base

import android.content.DialogInterface
import java.lang.ref.WeakReference

// Holds the listener weakly so the dialog does not keep it alive.
class WeakDismissListener(listener: DialogInterface.OnDismissListener?) : DialogInterface.OnDismissListener {
    var listener: WeakReference<DialogInterface.OnDismissListener?>? = null

    init {
        // A null listener leaves the reference null, so onDismiss then does nothing.
        if (listener != null) {
            this.listener = WeakReference(listener)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Does nothing once the listener has been garbage collected.
        listener?.get()?.onDismiss(dialog)
    }
}
