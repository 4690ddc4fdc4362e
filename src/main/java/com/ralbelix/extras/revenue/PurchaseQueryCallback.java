/*
 * Receives a product-details query result, passes a copy of the list to the callback on success,
 * and schedules ad loading whatever the outcome.
 */
package com.ralbelix.extras.revenue;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQueryCallback implements SkuDetailsResponseListener
{
  public final          GoogleRevenue         revenue;
  public final          GoogleRevenue.SkuDetailsCallback callback;

  public PurchaseQueryCallback(GoogleRevenue revenue,
      GoogleRevenue.SkuDetailsCallback callback)
  {
    this.revenue = revenue;
    this.callback = callback;
  }

  @Override
  public final void onSkuDetailsResponse(@NonNull BillingResult result, List<SkuDetails> skuDetailsList)
  {
    // A success code with a null list counts as failure, so the callback is skipped but ads are
    // still scheduled.
    if(result.getResponseCode() == 0 && skuDetailsList != null) {
      // Copied into an ArrayList because onSkuDetailsLoaded takes that type; the callback runs
      // before ad loading is scheduled.
      callback.onSkuDetailsLoaded(new ArrayList<>(skuDetailsList));
      GoogleRevenue.scheduleLoadAds(revenue);
    }
    else {
      GoogleRevenue.scheduleLoadAds(revenue);
    }
  }
}
