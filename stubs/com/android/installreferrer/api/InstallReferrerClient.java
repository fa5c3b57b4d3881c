// Stand-in for the Play Install Referrer library (com.android.installreferrer.api.InstallReferrerClient): an outside service (the Play Store); here the app was not installed by Play, so it answers what Play answers then.
package com.android.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    private boolean connected;

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        connected = true;
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
    }

    public void endConnection() {
        connected = false;
    }

    public ReferrerDetails getInstallReferrer() {
        if (!connected) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        return new ReferrerDetails("utm_source=(not%20set)&utm_medium=(not%20set)");
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public interface InstallReferrerResponse {
        int OK = 0;
    }
}
