// Stands in for Google Play Billing (com.android.billingclient.api): the result of a billing call. The app's inlined
// library code reads and builds it through its internal fields: a (the response code) and b (the debug message).
package com.android.billingclient.api;

public final class BillingResult {
    public int a;
    public String b;
}
