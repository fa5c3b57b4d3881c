/*
 * Dialog that wraps its cancel, dismiss and show listeners in weakly held adapters before
 * registering them, so the dialog itself does not keep those listeners reachable.
 */
package app.ui.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        // A null listener still registers a wrapper, which does nothing when called.
        super.setOnCancelListener(WeakCancelListener(listener))
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(WeakDismissListener(listener))
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(WeakShowListener(listener))
    }
}
