// Stands in for Google Play Billing (com.android.billingclient.api): the products this app publishes on Google Play, as
// Play hands out their details (JSON of ProductDetails). Same product ids and prices as the API server's plans
// (stubserver.Catalog, /subscription/list): "1" monthly, "2" yearly.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

final class StoreProducts {
    private StoreProducts() {
    }

    private static final String[] JSON = {
            // Monthly: the base plan, and an offer whose first month is free.
            "{\"productId\":\"1\",\"type\":\"subs\",\"title\":\"Premium Monthly\",\"name\":\"Premium Monthly\","
                    + "\"description\":\"All locations, no ads, no time limit\",\"subscriptionOfferDetails\":["
                    + "{\"basePlanId\":\"monthly\",\"offerIdToken\":\"1-monthly\",\"offerTags\":[],\"pricingPhases\":["
                    + phase(4_990_000, "$4.99", "P1M", 1, 0) + "]},"
                    + "{\"basePlanId\":\"monthly\",\"offerId\":\"free-month\",\"offerIdToken\":\"1-monthly-free-month\","
                    + "\"offerTags\":[\"trial\"],\"pricingPhases\":["
                    + phase(0, "Free", "P1M", 2, 1) + "," + phase(4_990_000, "$4.99", "P1M", 1, 0) + "]}]}",
            // Yearly: the base plan only.
            "{\"productId\":\"2\",\"type\":\"subs\",\"title\":\"Premium Yearly\",\"name\":\"Premium Yearly\","
                    + "\"description\":\"All locations, no ads, no time limit\",\"subscriptionOfferDetails\":["
                    + "{\"basePlanId\":\"yearly\",\"offerIdToken\":\"2-yearly\",\"offerTags\":[],\"pricingPhases\":["
                    + phase(39_990_000, "$39.99", "P1Y", 1, 0) + "]}]}"};

    /** A pricing phase; recurrence 1 = renews until cancelled, 2 = a fixed number of cycles. */
    private static String phase(long micros, String price, String period, int recurrence, int cycles) {
        return "{\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + price
                + "\",\"billingPeriod\":\"" + period + "\",\"recurrenceMode\":" + recurrence
                + ",\"billingCycleCount\":" + cycles + "}";
    }

    static List<ProductDetails> all() {
        List<ProductDetails> list = new ArrayList<>();
        try {
            for (String json : JSON) {
                list.add(new ProductDetails(json));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
