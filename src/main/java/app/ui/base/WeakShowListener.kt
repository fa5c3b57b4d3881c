package app.ui.base

import android.content.DialogInterface
import java.lang.ref.WeakReference

// Holds the listener weakly so the dialog does not keep it alive.
class WeakShowListener(listener: DialogInterface.OnShowListener?) : DialogInterface.OnShowListener {
    var listener: WeakReference<DialogInterface.OnShowListener?>? = null

    init {
        // A null listener leaves the reference null, so onShow then does nothing.
        if (listener != null) {
            this.listener = WeakReference(listener)
        }
    }

    override fun onShow(dialog: DialogInterface) {
        // Does nothing once the listener has been garbage collected.
        listener?.get()?.onShow(dialog)
    }
}
