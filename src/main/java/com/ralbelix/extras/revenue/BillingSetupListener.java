/*
 * Handles the result of connecting to the billing service. On success it tells listeners the user
 * is rewarded when revenue is ready, then checks the no-ads in-app product and the monthly and
 * yearly subscriptions. Owning any of them stores the purchased flag, resets ads and acknowledges
 * purchases; otherwise the flag is cleared and details for all three products are requested, each
 * with its own callback. On failure ad loading is scheduled and each listener gets onBillingError.
 */
package com.ralbelix.extras.revenue;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.Collections;
import java.util.HashSet;

import timber.log.Timber;

public final class BillingSetupListener implements BillingClientStateListener
{
  public BillingSetupListener(GoogleRevenue googleRevenue)
  {
    revenue = googleRevenue;
  }

  public final GoogleRevenue revenue;

  @Override
  public final void onBillingSetupFinished(@NonNull BillingResult result)
  {
    // Response code 0 is the billing library's OK result.
    if(result.getResponseCode() == 0) {
      Timber.i("Connected to billing service");
      if(revenue.isReady()) {
        Timber.d("User rewarded");
        for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
          listener.onUserRewarded();
        }
      }
      // When showBullets is set, all three product ids become the same test id, so one test
      // purchase counts as any of them.
      boolean test = revenue.settings.showBullets;
      String noAdsSku = test ? "android.test.purchased"
          : "com.ralbelix.diabetes.no_advertisements";
      String monthlySKU = test ? "android.test.purchased"
          : "com.ralbelix.diabetes.subscription.monthly";
      String goodThrough = test ? "android.test.purchased"
          : "com.ralbelix.diabetes.subscription.yearly";
      // The checks short-circuit, so the subscription queries are skipped once the in-app product
      // is found.
      if(GoogleRevenue.hasPurchase(revenue, "inapp", noAdsSku)
          || GoogleRevenue.hasPurchase(revenue, "subs", monthlySKU)
          || GoogleRevenue.hasPurchase(revenue, "subs", goodThrough)) {
        Timber.i("Sku is purchased, disabling ads");
        AdPurchaseHelper.setAdsPurchased(revenue.settings.activity, true);
        revenue.resetAds();
        revenue.acknowledgePurchases();
      }
      else {
        AdPurchaseHelper.setAdsPurchased(revenue.settings.activity, false);
        Timber.i("Sku is not purchased, proceeding with launch.");
        GoogleRevenue.loadSkuDetails(revenue,
            Collections.singletonList(noAdsSku), "inapp",
            new NoAdsSkuCallback(this));
        GoogleRevenue.loadSkuDetails(revenue,
            Collections.singletonList(monthlySKU), "subs",
            new MonthlySkuCallback(this, monthlySKU));
        GoogleRevenue.loadSkuDetails(revenue,
            Collections.singletonList(goodThrough), "subs",
            new SkuMatchCallback(this, goodThrough));
      }
    }
    else {
      // Ad loading is scheduled even though billing failed, before listeners hear the error code
      // and debug message.
      GoogleRevenue.scheduleLoadAds(revenue);
      Timber.w("Failed to query billing: %s",
          new Object[] {result.getResponseCode()});
      for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
        listener.onBillingError(result.getResponseCode(), result.getDebugMessage());
      }
    }
  }

  @Override
  public final void onBillingServiceDisconnected()
  {
  }
}
