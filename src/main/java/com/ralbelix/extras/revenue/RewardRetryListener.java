package com.ralbelix.extras.revenue;

import java.util.HashSet;
import java.util.Iterator;

public final class RewardRetryListener extends s3.b_2
{
  public final Iterator<String> remainingIds;
  public final GoogleRevenue revenue;

  public RewardRetryListener(GoogleRevenue googleRevenue, Iterator<String> iterator)
  {
    revenue = googleRevenue;
    remainingIds = iterator;
  }

  @Override public final void t(Object ad)
  {
    revenue.rewardedAd = (z3.a_2) ad;
    for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
      listener.onRewardedAdStateChanged();
    }
  }

  @Override public final void o(i3.j_2 error)
  {
    ni.a_2.a("Failed ot load reward " + error);
    if(remainingIds.hasNext()) {
      String adId = remainingIds.next();
      ni.a_2.a("Loading next one " + adId);
      z3.a_2.b(
          revenue.config.activity,
          adId,
          revenue.adHelper.createAdRequest(), RewardRetryListener.this);
    }
    else {
      for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
        listener.onRewardedAdStateChanged();
      }
    }
    revenue.rewardedAd = null;
  }
}
