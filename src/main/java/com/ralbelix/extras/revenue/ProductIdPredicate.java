package com.ralbelix.extras.revenue;

import com.android.billingclient.api.SkuDetails;

public final class ProductIdPredicate implements cd.l_2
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
    return v.b.optString("productId").equals(
        owner.revenue.config.showBullets ? "android.test.purchased"
            : "com.ralbelix.diabetes.no_advertisements");
  }
}
