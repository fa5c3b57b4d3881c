// Stands in for Google Play Billing (com.android.billingclient.api): a product's details, read from Play's JSON like the
// real one. The app's inlined library code uses its internal names: c (product id), d (product type), f (the
// serialized doc id), g (the subscription offers), a() (the one-time offer), b() (the package name).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    private final String jsonString;
    private final JSONObject json;
    public final String c;
    public final String d;
    public final String f;
    public final List<SubscriptionOfferDetails> g;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    public ProductDetails(String jsonString) throws JSONException {
        this.jsonString = jsonString;
        json = new JSONObject(jsonString);
        c = json.getString("productId");
        d = json.getString("type");
        f = json.optString("serializedDocid");
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            g = null;
        } else {
            g = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                g.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
        }
        JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimePurchaseOfferDetails = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
    }

    public OneTimePurchaseOfferDetails a() {
        return oneTimePurchaseOfferDetails;
    }

    public String b() {
        return json.optString("packageName");
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return g;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + jsonString + "'}";
    }

    /** The one-time offer; a is its offer token. */
    public static final class OneTimePurchaseOfferDetails {
        public final String a;

        OneTimePurchaseOfferDetails(JSONObject json) {
            a = json.optString("offerIdToken");
        }
    }

    /** A subscription offer; a is its offer token, b its pricing phases. */
    public static final class SubscriptionOfferDetails {
        public final String a;
        public final PricingPhases b;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            a = json.getString("offerIdToken");
            b = new PricingPhases(json.getJSONArray("pricingPhases"));
        }

        public PricingPhases getPricingPhases() {
            return b;
        }
    }

    /** The pricing phases of an offer, in a. */
    public static class PricingPhases {
        public final List<PricingPhase> a = new ArrayList<>();

        PricingPhases(JSONArray phases) throws JSONException {
            for (int i = 0; i < phases.length(); i++) {
                a.add(new PricingPhase(phases.getJSONObject(i)));
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return a;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;

        PricingPhase(JSONObject json) {
            formattedPrice = json.optString("formattedPrice");
            priceAmountMicros = json.optLong("priceAmountMicros");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }
    }
}
