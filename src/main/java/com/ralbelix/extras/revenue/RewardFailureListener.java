/*
 * Shows a rewarded interstitial as soon as it loads, calling revenue.onRewardEarned when the user
 * earns the reward. A load failure is logged as a "rewarded_on_failure" Firebase Analytics event
 * and then takes the same reward call, so the caller gets onRewardEarned on either path unless a
 * shown ad's reward is never earned.
 */
package com.ralbelix.extras.revenue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

public final class RewardFailureListener extends RewardedInterstitialAdLoadCallback
{
  public RewardFailureListener(GoogleRevenue googleRevenue)
  {
    revenue = googleRevenue;
  }

  public final GoogleRevenue revenue;

  @Override public final void onAdLoaded(RewardedInterstitialAd rewarded_)
  {
    rewarded_.show(
        revenue.settings.activity,
        item -> revenue.onRewardEarned());
  }

  // The reward is granted even when the ad fails to load.
  @Override public final void onAdFailedToLoad(LoadAdError error)
  {
    AppCompatActivity activity = revenue.settings.activity;
    // The bundle stays empty, so the event carries no parameters, not even the error.
    Bundle bundle = new Bundle();
    Timber.d("Track event %s, with params: %s", "rewarded_on_failure",
        bundle.toString());
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    analytics.logEvent("rewarded_on_failure", bundle);
    revenue.onRewardEarned();
  }
}
