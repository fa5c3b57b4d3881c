// Stands in for Google Play Billing (com.android.billingclient.api): the client type, and the store that this
// stand-in's Play service answers from (the client itself is BillingClientImpl).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The store knows the app's published products (StoreProducts) and no purchases unless a test sets them
 * (setPurchases), so the service answers unpaid and the purchase flow never delivers a purchase. A test may
 * replace the products (setProductDetails).
 */
public abstract class BillingClient {
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    protected static final List<ProductDetails> products = new ArrayList<>(StoreProducts.all());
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

    /**
     * Google Play's server-side purchase lookup (the Developer API's purchases.subscriptions.get), which the API
     * server asks: whether the store holds a purchase of the product with that token.
     */
    public static synchronized boolean holds(String productId, String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(productId) && purchase.getPurchaseToken().equals(purchaseToken)) {
                return true;
            }
        }
        return false;
    }

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);
}
