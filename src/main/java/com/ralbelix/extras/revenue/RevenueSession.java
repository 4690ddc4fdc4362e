package com.ralbelix.extras.revenue;

/**
 * What the paywall can offer: the rewarded-ad offer, the one-time purchase, the subscription and
 * a spare product. A null entry is not offered. Replaced whole, never changed in place.
 */
public final class RevenueSession {
    public final RewardSettings offerDetails;
    public final SkuSettings productDetails;
    public final SkuSettings subscriptionDetails;
    public final SkuSettings extras;

    public RevenueSession(RewardSettings offerDetails, SkuSettings productDetails,
                          SkuSettings subscriptionDetails, SkuSettings extras) {
        this.offerDetails = offerDetails;
        this.productDetails = productDetails;
        this.subscriptionDetails = subscriptionDetails;
        this.extras = extras;
    }
}
