package app.ext

import com.android.billingclient.api.ProductDetails

/** Pricing phases of the offer the purchase flow buys: the one with the most phases. */
private fun ProductDetails.phases(): List<ProductDetails.PricingPhase> =
    subscriptionOfferDetails.orEmpty().map { it.pricingPhases.pricingPhaseList }.maxByOrNull { it.size }.orEmpty()

/** The regular price, paid once the introductory phases are over. */
fun ProductDetails.regularPrice(): String? = phases().lastOrNull()?.formattedPrice

/** The price of the first phase (the introductory price when there is one). */
fun ProductDetails.firstPhasePrice(): String? = phases().firstOrNull()?.formattedPrice

/** True when the offer starts with a free trial phase. */
fun ProductDetails.hasFreeTrial(): Boolean = phases().size > 1 && phases().first().priceAmountMicros == 0L

/** True when the offer starts with a discounted introductory phase. */
fun ProductDetails.hasIntroPhase(): Boolean = phases().size > 1
