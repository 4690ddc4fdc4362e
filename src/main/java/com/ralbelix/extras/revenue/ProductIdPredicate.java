/*
 * Adapts the product-id check to Kotlin's Function1 so it can be passed where a predicate over
 * SkuDetails is expected; the id is re-read from the owner's settings on every call.
 */
package com.ralbelix.extras.revenue;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.functions.Function1;

public final class ProductIdPredicate implements Function1
{
  public final BillingSetupListener owner;

  public ProductIdPredicate(BillingSetupListener owner)
  {
    this.owner = owner;
  }

  // Matches the no-ads product (the test product in test mode).
  @Override public final Object invoke(
      Object item)
  {
    SkuDetails v = (SkuDetails) item;
    return v.getSku().equals(
        owner.revenue.settings.showBullets ? "android.test.purchased"
            : "com.ralbelix.diabetes.no_advertisements");
  }
}
