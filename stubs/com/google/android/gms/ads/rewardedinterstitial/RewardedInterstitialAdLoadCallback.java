// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves. It asks no ad server: every load succeeds, a banner shows a plain
// placeholder box with the word "Ad", and a full-screen ad, when shown, reports shown and dismissed
// (a rewarded one reports the earned reward).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
