/*
 * Shows and hides a single loading dialog by queuing true or false requests in an unbounded
 * channel that a lifecycle-bound coroutine drains. registerLifecycle must be called before any
 * request takes effect. show and hide only enqueue, so calls made before registration or while the
 * owner is stopped wait in the channel. They are applied in order once the owner is STARTED.
 */
package app.loading

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.LoadingDialog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class LoadingDialogController {
    private lateinit var mManager: FragmentManager
    private var dialog: LoadingDialog? = null

    /**
     * With UNLIMITED capacity and no close anywhere, trySend always succeeds, so no show or hide
     * request is lost.
     */
    private val state = Channel<Boolean>(Channel.UNLIMITED)

    fun registerLifecycle(
        manager: FragmentManager,
        lifecycleOwner: LifecycleOwner
    ) {
        this.mManager = manager
        lifecycleOwner.lifecycleScope.launch {
            // When the owner drops below STARTED the loop is cancelled, and it restarts on the
            // next start, so requests made meanwhile stay buffered.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (true) {
                    if (state.receive()) {
                        // One dialog at a time, whether on screen or still on its way there.
                        if (dialog != null) continue
                        dialog = LoadingDialog().also { dialog ->
                            dialog.arguments = Bundle()
                            dialog.show(mManager, "mLoadingDialog")
                        }
                    } else {
                        // A hide with no dialog does nothing, and dismissAllowingStateLoss still
                        // works after the host's state has been saved.
                        dialog?.dismissAllowingStateLoss()
                        dialog = null
                    }
                }
            }
        }
    }

    fun show() {
        state.trySend(true)
    }

    fun hide() {
        state.trySend(false)
    }
}
