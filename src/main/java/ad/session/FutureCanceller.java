package ad.session;

import java.util.concurrent.Future;

public final class FutureCanceller implements Runnable {
    public final TimeoutHolder holder;

    public FutureCanceller(TimeoutHolder timeoutHolder) {
        this.holder = timeoutHolder;
    }

    @Override
    public final void run() {
        if (this.holder.request.enabled) {
            AdRequestState requestState = AdSettings.get().getRequestState();
            if (requestState.future != null) {
                if (!requestState.future.isCancelled()) {
                    // Passing false lets a task that is already running finish rather than
                    // interrupting it.
                    requestState.future.cancel(false);
                }
                // Cleared whether or not it was cancelled, so a later request starts without a
                // stale future.
                requestState.future = null;
            }
            this.holder.future = null;
        }
    }
}
