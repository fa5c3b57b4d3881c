// Stands in for Google Play Billing (com.android.billingclient.api): BillingFlowParams, with the fields that the app's
// launchBillingFlow fills and reads.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    /** The products carry a package name. */
    public boolean productsHavePackageName;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    /** The products to buy. */
    public List<ProductDetailsParams> productDetailsParamsList;
    /** The SKUs to buy. */
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean isOfferPersonalized;

    /** A product to buy, with its offer token. */
    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductDetailsParams(Builder builder) {
            productDetails = builder.productDetails;
            offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }

    public static final class SubscriptionUpdateParams {
        public String oldPurchaseToken;
        public int replacementMode;
    }
}
