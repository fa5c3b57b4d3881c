// Stands in for Google Play Billing (com.android.billingclient.api): the fixed results the client hands out without
// asking the Play service.
package com.android.billingclient.api;

/**
 * Each `of` makes a BillingResult by setting its public fields, whereas Play's BillingResult is
 * built through newBuilder() and read only through getResponseCode and getDebugMessage.
 */
public final class BillingResults {
    public static final BillingResult INVALID_PRODUCT_TYPE = of(5, "Invalid product type.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = of(-2, "Client does not support extra params.");
    public static final BillingResult INTERNAL_ERROR = of(6, "An internal error occurred.");
    public static final BillingResult OK = of(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = of(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = of(-3, "Timeout communicating with service.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = of(-2, "Client does not support subscriptions.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = of(-2, "Client does not support multi-item purchases.");
    public static final BillingResult OFFER_TOKEN_NOT_SUPPORTED = of(-2, "Client does not support offer_id_token.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = of(-2, "Client does not support ProductDetails.");

    static BillingResult of(int code, String message) {
        BillingResult result = new BillingResult();
        result.responseCode = code;
        result.debugMessage = message;
        return result;
    }
}
