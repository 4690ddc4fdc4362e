/*
 * Takes the loaded in-app product details and stores the first one accepted by a
 * ProductIdPredicate built from the owner as the revenue's noAdsSku, then passes its price to
 * every registered RevenueListener.
 */
package com.ralbelix.extras.revenue;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashSet;

import timber.log.Timber;

public final class NoAdsSkuCallback implements GoogleRevenue.SkuDetailsCallback
{
  public final BillingSetupListener owner;

  public NoAdsSkuCallback(BillingSetupListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onSkuDetailsLoaded(ArrayList skuDetailsList)
  {
    // First details of the no-ads product (the test product in test mode)
    ProductIdPredicate isNoAds = new ProductIdPredicate(owner);
    SkuDetails match = null;
    for(Object item : skuDetailsList) {
      // The predicate returns an Object, which is cast to Boolean here.
      if((Boolean) isNoAds.invoke(item)) {
        match = (SkuDetails) item;
        break;
      }
    }
    // This is overwritten with null when no item matched, and then no listener is told.
    owner.revenue.noAdsSku = match;
    Timber.d("In-app product is ready");
    if(match != null) {
      PriceDetails price = GoogleRevenue.getPrice(owner.revenue, match);
      for(RevenueListener listener : (HashSet<RevenueListener>) owner.revenue.listeners) {
        listener.onInAppPriceLoaded(price);
      }
    }
  }
}
