// Stands in for Google Play Billing (com.android.billingclient.api): SkuDetails, the older form of a product. The app
// buys by ProductDetails only, so its purchase flow always holds an empty list of these.
package com.android.billingclient.api;

public final class SkuDetails {
}
