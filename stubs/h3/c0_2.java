// Stands in for Play Billing internals (its fixed BillingResults, R8-renamed h3.c0_2): the results the client hands
// out without asking the Play service.
package h3;

import com.android.billingclient.api.BillingResult;

public final class c0_2 {
    public static final BillingResult e = of(5, "Invalid product type.");
    public static final BillingResult f = of(-2, "Client does not support extra params.");
    public static final BillingResult h = of(6, "An internal error occurred.");
    public static final BillingResult i = of(0, "");
    public static final BillingResult j = of(-1, "Service connection is disconnected.");
    public static final BillingResult k = of(-3, "Timeout communicating with service.");
    public static final BillingResult l = of(-2, "Client does not support subscriptions.");
    public static final BillingResult m = of(-2, "Client does not support multi-item purchases.");
    public static final BillingResult n = of(-2, "Client does not support offer_id_token.");
    public static final BillingResult o = of(-2, "Client does not support ProductDetails.");

    static BillingResult of(int code, String message) {
        BillingResult result = new BillingResult();
        result.responseCode = code;
        result.debugMessage = message;
        return result;
    }
}
