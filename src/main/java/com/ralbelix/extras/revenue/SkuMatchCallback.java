package com.ralbelix.extras.revenue;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashSet;

public final class SkuMatchCallback implements GoogleRevenue.SkuDetailsCallback
{
  public final BillingSetupListener owner;
  public final String            productId;

  public SkuMatchCallback(
      BillingSetupListener owner, String productId)
  {
    this.owner = owner;
    this.productId = productId;
  }

  @Override
  public final void onSkuDetailsLoaded(ArrayList skuDetailsList)
  {
    // First details whose product id matches
    SkuDetails match = null;
    for(Object item : skuDetailsList) {
      if(((SkuDetails) item).b.optString("productId").equals(productId)) {
        match = (SkuDetails) item;
        break;
      }
    }
    owner.revenue.yearlySku = match;
    ni.a_2.a("Subscription is ready");
    if(match != null) {
      for(RevenueListener listener : (HashSet<RevenueListener>) owner.revenue.listeners) {
        GoogleRevenue.toPrice(owner.revenue, match);
        listener.onYearlySubscriptionReady();
      }
    }
  }
}
