package com.ralbelix.extras.revenue;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RewardFailureListener extends s3.b_2
{
  public RewardFailureListener(GoogleRevenue googleRevenue)
  {
    revenue = googleRevenue;
  }

  public final GoogleRevenue revenue;

  @Override public final void t(Object rewarded_)
  {
    ((a4.a_2) rewarded_).c(
        revenue.config.activity,
        item -> revenue.onRewardEarned());
  }

  // The reward is granted even when the ad fails to load.
  @Override public final void o(i3.j_2 error)
  {
    androidx.appcompat.app.g_2 activity = revenue.config.activity;
    Bundle bundle = new Bundle();
    ni.a_2.a("Track event %s, with params: %s", "rewarded_on_failure",
        bundle.toString());
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    analytics.a(bundle, "rewarded_on_failure");
    revenue.onRewardEarned();
  }
}
