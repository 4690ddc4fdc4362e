// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves. It asks no ad server: every load succeeds, a banner shows a plain
// placeholder box with the word "Ad", and a full-screen ad, when shown, reports shown and dismissed
// (a rewarded one reports the earned reward); an ad object shows once, a second show fails.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    private boolean shown;

    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedInterstitialAd()));
    }

    /** Watched to the end: the reward is earned, the first time only. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
