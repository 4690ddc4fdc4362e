/*
 * The constructor starts loading at once. loadNext asks the ads SDK for the next id and, if that
 * fails, calls itself again with the same iterator, so the ids are tried in list order until one
 * loads or the list runs out. A loaded ad gets a content callback that updates the static
 * isShowing flag and then passes each event on to the caller's callback, and the ad is then stored
 * in interstitialAd. canShow is static and works apart from loading: it keeps a running count of
 * chances in the default shared preferences, so the count survives restarts.
 */
package com.ralbelix.extras.revenue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * Loads one interstitial ad, trying the ad unit ids in turn, and keeps it for GoogleRevenue to
 * show. Only every interval-th chance to show one is taken.
 */
public final class AdLoader {
    /**
     * Preference key of the running count of chances to show an ad.
     */
    private static final String KEY_INTERSTITIAL_CHANCES = "KEY_INTERSTITIAL_CHANCES";

    /** True while an interstitial covers the screen. */
    public static boolean isShowing;

    public final Context context;
    public final int interval;
    public InterstitialAd interstitialAd;
    public final AdSettings adSettings;
    public final FullScreenContentCallback callback;

    public AdLoader(Context context, List<String> adUnitIds, int interval, AdSettings adSettings,
                    FullScreenContentCallback callback) {
        this.context = context;
        this.interval = interval;
        this.adSettings = adSettings;
        this.callback = callback;
        loadNext(adUnitIds.iterator());
    }

    public final void loadNext(Iterator<String> adUnitIds) {
        // An empty or used-up iterator ends the chain, and interstitialAd keeps its earlier value,
        // which is null if no ad ever loaded.
        if (!adUnitIds.hasNext()) {
            return;
        }
        InterstitialAd.load(context, adUnitIds.next(), adSettings.create(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowing = true;
                        callback.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        isShowing = false;
                        callback.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        isShowing = false;
                        callback.onAdFailedToShowFullScreenContent(adError);
                    }
                });
                // The callback is attached before the ad is stored, so the stored ad always
                // carries it.
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Timber.d("Failed to load interstitial: " + error);
                // This is the same iterator, already moved past the id that failed.
                loadNext(adUnitIds);
            }
        });
    }

    /**
     * Counts this chance to show an interstitial; true on every interval-th one (every one when
     * interval is 1 or less).
     */
    public static boolean canShow(int interval, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int chances = prefs.getInt(KEY_INTERSTITIAL_CHANCES, 0) + 1;
        prefs.edit().putInt(KEY_INTERSTITIAL_CHANCES, chances).apply();
        // With interval 3, the counts 1, 2, 3, 4, 5, 6 give false, false, true, false, false,
        // true.
        return interval <= 1 || chances % interval == 0;
    }
}
