package com.ralbelix.extras.revenue;

import java.util.ArrayList;

public final class PurchaseQueryCallback implements n2.e_2
{
  public final          GoogleRevenue         revenue;
  public final          GoogleRevenue.SkuDetailsCallback callback;

  public PurchaseQueryCallback(GoogleRevenue revenue,
      GoogleRevenue.SkuDetailsCallback callback)
  {
    this.revenue = revenue;
    this.callback = callback;
  }

  public final void a(n2.c_2 result, ArrayList skuDetailsList)
  {
    if(result.a == 0 && skuDetailsList != null) {
      callback.onSkuDetailsLoaded(skuDetailsList);
      GoogleRevenue.scheduleLoad(revenue);
    }
    else {
      GoogleRevenue.scheduleLoad(revenue);
    }
  }
}
