// Stands in for Google Play Billing (com.android.billingclient.api): the result of a billing call.
package com.android.billingclient.api;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;
}
