/*
 * Subclasses override only the events they handle. The two price events come from the details
 * callbacks: MonthlySkuCallback calls onMonthlyPriceLoaded and NoAdsSkuCallback calls
 * onInAppPriceLoaded. Each calls it once for every listener in the revenue's listener set, and
 * only when matching details were found.
 */
package com.ralbelix.extras.revenue;

/**
 * Receives billing, ad and consent events from GoogleRevenue and its helpers. Every callback does
 * nothing unless overridden.
 */
public abstract class RevenueListener {
    // Billing
    public void onBillingError(int code, String message) {}
    /**
     * Receives the price of the no-ads product once its details have loaded.
     */
    public void onInAppPriceLoaded(PriceDetails priceDetails) {}
    public void onMonthlyPriceLoaded(PriceDetails priceDetails) {}
    public void onYearlySubscriptionReady() {}
    public void onNoAdsPurchased() {}
    public void onSubscriptionPurchased() {}
    public void onPurchaseCanceled() {}
    public void onPurchaseFailed(int code) {}
    public void onAcknowledged() {}
    public void onPromoCheck() {}

    // Ads
    public void onBannerAdLoaded() {}
    public void onBannerAdRemoved() {}
    public void onBannerAdFailedToLoad() {}
    public void onAdOpened() {}
    public void onAdShown() {}
    public void onAdDismissed() {}
    public void onAdsReset() {}
    public void onRewardedAdStateChanged() {}
    public void onRewardEarned() {}
    public void onUserRewarded() {}

    // Consent
    public void onFullAdsAccepted() {}
    public void onLimitedAdsAccepted() {}
    public void onPurchaseChosen() {}
}
