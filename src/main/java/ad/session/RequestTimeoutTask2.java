package ad.session;

public final class RequestTimeoutTask2 implements Runnable {
    public final AdSessionManager manager;
    public final String adSessionId;
    public final String zoneId;
    public final long allowedTimeMillis;

    public RequestTimeoutTask2(AdSessionManager adSessionManager, String sessionId, String zone, long allowedMillis) {
        this.manager = adSessionManager;
        this.adSessionId = sessionId;
        this.zoneId = zone;
        this.allowedTimeMillis = allowedMillis;
    }

    @Override
    public final void run() {
        // This task's own entry is dropped first, so the manager no longer tracks a timeout that
        // has already fired.
        this.manager.timeoutTasks.remove(this.adSessionId);
        // Taking the listener out makes the not-filled callback fire at most once for this
        // session. A null listener means nothing is still waiting on this session, so nothing is
        // reported.
        AdRequestListener adRequestListener = this.manager.requestListeners.remove(this.adSessionId);
        if (adRequestListener != null) {
            adRequestListener.onRequestNotFilled(AdRequestLog.forZone(this.zoneId));

            Bundle2 bundle2 = new Bundle2();
            Json.putString(bundle2, "id", this.adSessionId);
            Json.putString(bundle2, "zone_id", this.zoneId);
            Json.putInt(bundle2, "type", 1);
            Json.putInt(bundle2, "request_fail_reason", 26);
            new AdEvent("AdSession.on_request_failure", 1, bundle2).send();
            String timeoutText = android.support.v4.media.b_2.a("Timeout set to: ").append(AdSettings.current().requestTimeout).append(" ms. ").toString();

            String allowedText = "AdView request time allowed: " + this.allowedTimeMillis + " ms. ";
            String failedText = "AdView with adSessionId(" + this.adSessionId + ") - request failed.";
            AdLog.log(0, 0, "RequestNotFilled called due to a native timeout. " + timeoutText + allowedText + failedText, true);
        }
    }
}
