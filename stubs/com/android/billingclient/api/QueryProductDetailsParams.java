// Stands in for Google Play Billing (com.android.billingclient.api): QueryProductDetailsParams and the builders that the
// app's queryProductDetails fills.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    /** The products to look up. */
    public final List<Product> productList;

    public QueryProductDetailsParams(Builder builder) {
        productList = builder.productList;
    }

    public static final class Builder {
        public List<Product> productList;
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        public Product(Builder builder) {
            productId = builder.productId;
            productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;
        }
    }
}
