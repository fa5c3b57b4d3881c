package ad.session;

/**
 * Reports a request as not filled when its timer fires, unless the task has already completed.
 */
public final class RequestTimeoutTask implements Timeouts.TimedRunnable {
    public final AdRequestListener listener;
    public final String requestId;
    public final Timeouts.RequestTimer timer;
    public boolean done;

    public RequestTimeoutTask(AdRequestListener listener, String requestId, Timeouts.RequestTimer timer) {
        this.listener = listener;
        this.requestId = requestId;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // The check and the set happen under one lock, so concurrent runs report the request at
        // most once.
        synchronized (this) {
            if (this.done) {
                return;
            }
            this.done = true;
        }
        AdRequestLog.onRequestNotFilled(this.listener, this.requestId);
        // The details are logged only when the timer is enabled.
        if (this.timer.isEnabled()) {
            StringBuilder sb = new StringBuilder();
            sb.append("RequestNotFilled called due to a native timeout. ");
            sb.append("Timeout set to: ");
            sb.append(this.timer.timeoutMillis);
            sb.append(" ms. ");
            sb.append("Execution took: ");
            // deadline minus timeout is the moment the timer was started
            sb.append(System.currentTimeMillis() - (this.timer.deadlineMillis - this.timer.timeoutMillis));
            sb.append(" ms. ");
            sb.append("AdView request not yet started.");
            Util.log(0, 0, sb.toString(), true);
        }
    }

    @Override
    public final boolean isDone() {
        return this.done;
    }
}
