package app.ui.base

import android.content.DialogInterface
import java.lang.ref.WeakReference

// Holds the listener weakly so the dialog does not keep it alive.
class WeakCancelListener(listener: DialogInterface.OnCancelListener?) : DialogInterface.OnCancelListener {
    var listener: WeakReference<DialogInterface.OnCancelListener>? = null

    init {
        // A null listener leaves the reference null, so onCancel then does nothing.
        if (listener != null) {
            this.listener = WeakReference(listener)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Does nothing once the listener has been garbage collected.
        listener?.get()?.onCancel(dialog)
    }
}
