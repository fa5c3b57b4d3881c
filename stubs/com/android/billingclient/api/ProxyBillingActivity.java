// Stands in for Google Play Billing (com.android.billingclient.api): the screen the purchase flow opens. No Play Store
// is here to sell anything, so it closes at once and no purchase is delivered.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
