/*
 * Picks the first loaded product details whose id equals productId and stores it as revenue's
 * yearly product, which is null when nothing matches. On a match it fetches the price and tells
 * each listener the yearly subscription is ready.
 */
package com.ralbelix.extras.revenue;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashSet;

import timber.log.Timber;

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
      if(((SkuDetails) item).getSku().equals(productId)) {
        match = (SkuDetails) item;
        break;
      }
    }
    owner.revenue.yearlySku = match;
    Timber.d("Subscription is ready");
    if(match != null) {
      for(RevenueListener listener : (HashSet<RevenueListener>) owner.revenue.listeners) {
        // getPrice runs inside the loop, once before each listener's callback; with no listeners
        // registered neither call runs.
        GoogleRevenue.getPrice(owner.revenue, match);
        listener.onYearlySubscriptionReady();
      }
    }
  }
}
