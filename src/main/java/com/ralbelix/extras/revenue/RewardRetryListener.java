/*
 * Loads a rewarded ad by walking a shared iterator of ad unit ids. Success stores the ad on
 * revenue and notifies listeners. Each failure loads the next id with a fresh request and this
 * same listener, until the ids run out and listeners are notified without an ad.
 */
package com.ralbelix.extras.revenue;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashSet;
import java.util.Iterator;

import timber.log.Timber;

public final class RewardRetryListener extends RewardedAdLoadCallback
{
  public final Iterator<String> remainingIds;
  public final GoogleRevenue revenue;

  public RewardRetryListener(GoogleRevenue googleRevenue, Iterator<String> iterator)
  {
    revenue = googleRevenue;
    remainingIds = iterator;
  }

  @Override public final void onAdLoaded(RewardedAd ad)
  {
    revenue.rewardedAd = ad;
    for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
      listener.onRewardedAdStateChanged();
    }
  }

  @Override public final void onAdFailedToLoad(LoadAdError error)
  {
    Timber.d("Failed ot load reward " + error);
    // Example: with two ids left after a failure, up to two more loads are tried before listeners
    // hear of the failure.
    if(remainingIds.hasNext()) {
      String adId = remainingIds.next();
      Timber.d("Loading next one " + adId);
      RewardedAd.load(
          revenue.settings.activity,
          adId,
          revenue.adRequestFactory.create(), RewardRetryListener.this);
    }
    else {
      for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
        listener.onRewardedAdStateChanged();
      }
    }
    // Cleared after every failure, including when a retry has just started, so rewardedAd stays
    // null until a later onAdLoaded.
    revenue.rewardedAd = null;
  }
}
