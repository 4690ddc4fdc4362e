package com.ralbelix.extras.revenue;

import java.util.Collections;
import java.util.HashSet;

public final class BillingSetupListener implements n2.b_2
{
  public BillingSetupListener(GoogleRevenue googleRevenue)
  {
    revenue = googleRevenue;
  }

  public final GoogleRevenue revenue;

  public final void a(n2.c_2 result)
  {
    if(result.a == 0) {
      ni.a_2.e("Connected to billing service");
      if(revenue.isReady()) {
        ni.a_2.a("User rewarded");
        for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
          listener.onUserRewarded();
        }
      }
      boolean test = revenue.config.showBullets;
      String noAdsSku = test ? "android.test.purchased"
          : "com.ralbelix.diabetes.no_advertisements";
      String monthlySKU = test ? "android.test.purchased"
          : "com.ralbelix.diabetes.subscription.monthly";
      String goodThrough = test ? "android.test.purchased"
          : "com.ralbelix.diabetes.subscription.yearly";
      if(GoogleRevenue.hasPurchase(revenue, "inapp", noAdsSku)
          || GoogleRevenue.hasPurchase(revenue, "subs", monthlySKU)
          || GoogleRevenue.hasPurchase(revenue, "subs", goodThrough)) {
        ni.a_2.e("Sku is purchased, disabling ads");
        AdPurchaseHelper.setAdsPurchased(revenue.config.activity, true);
        revenue.resetAds();
        revenue.acknowledgePurchases();
      }
      else {
        AdPurchaseHelper.setAdsPurchased(revenue.config.activity, false);
        ni.a_2.e("Sku is not purchased, proceeding with launch.");
        GoogleRevenue.querySkuDetails(revenue,
            Collections.singletonList(noAdsSku), "inapp",
            new e3.NoAdsSkuCallback(this));
        GoogleRevenue.querySkuDetails(revenue,
            Collections.singletonList(monthlySKU), "subs",
            new m1.MonthlySkuCallback(this, monthlySKU));
        GoogleRevenue.querySkuDetails(revenue,
            Collections.singletonList(goodThrough), "subs",
            new SkuMatchCallback(this, goodThrough));
      }
    }
    else {
      GoogleRevenue.scheduleLoad(revenue);
      ni.a_2.c.g("Failed to query billing: %s",
          new Object[] {result.a});
      for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
        listener.onBillingError(result.a, result.b);
      }
    }
  }
}
