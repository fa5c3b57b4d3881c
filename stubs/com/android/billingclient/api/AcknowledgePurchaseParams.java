// Stands in for Google Play Billing (com.android.billingclient.api): the purchase to acknowledge. The app's inlined
// builder sets its internal field a, the purchase token.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    public String a;
}
