// Stands in for Google Play Billing (com.android.billingclient.api): the client type, and the store that this
// stand-in's Play service answers from (the client itself is h3.d_2).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The store knows no products and no purchases unless a test sets them (setProductDetails,
 * setPurchases), so the service answers unpaid and the purchase flow never delivers a purchase.
 */
public abstract class BillingClient {
    protected static final List<ProductDetails> products = new ArrayList<>();
    protected static final List<Purchase> purchases = new ArrayList<>();

    /** For tests only: the product details the service knows. */
    public static synchronized void setProductDetails(List<ProductDetails> list) {
        products.clear();
        products.addAll(list);
    }

    /** For tests only: the purchases the user owns. */
    public static synchronized void setPurchases(List<Purchase> list) {
        purchases.clear();
        purchases.addAll(list);
    }

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);
}
