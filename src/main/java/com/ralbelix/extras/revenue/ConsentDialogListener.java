package com.ralbelix.extras.revenue;

import java.util.HashSet;

public final class ConsentDialogListener extends androidx.fragment.app.w_2
{
  public ConsentDialogListener(GoogleRevenue googleRevenue)
  {
    revenue = googleRevenue;
  }

  public final GoogleRevenue revenue;

  @Override
  public final void E()
  {
    for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
      listener.onLimitedAdsAccepted();
    }
  }

  @Override
  public final void F()
  {
    for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
      listener.onPurchaseChosen();
    }
    revenue.launchPurchaseFlow(1);
  }

  @Override
  public final void G()
  {
    for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
      listener.onFullAdsAccepted();
    }
  }
}
