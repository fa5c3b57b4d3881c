// Stands in for Google Play Billing (com.android.billingclient.api): the purchase to acknowledge, by its purchase token.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    public String purchaseToken;
}
