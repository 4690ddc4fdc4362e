/*
 * Holds an interstitial and loads it only after intervalDays have passed since a timestamp stored
 * the first time the class is constructed. The constructor writes that timestamp if absent, checks
 * the interval and, when elapsed, sets the ad unit, listener and a fresh request from
 * AdRequestFactory.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import b.e.b.b.a.b_2;

import java.util.concurrent.TimeUnit;

/**
 * Loads an interstitial ad once the configured number of days has passed since the stored
 * timestamp.
 */
public class InterstitialManager {

    public x adConfig;

    public b_2 adListener;
    public b.e.b.b.a.j_2 interstitial;
    public final Context context;
    public final String adUnitId;
    public int intervalDays;

    public InterstitialManager(Context context, String adUnitId, int intervalDays, AdRequestFactory adConfig, b_2 adListener) {

        this.context = context;
        this.adUnitId = adUnitId;
        this.intervalDays = intervalDays;
        this.adConfig = adConfig;
        this.adListener = adListener;

        //save timestamp for first time to know when ad was asked for first time
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Zero means no timestamp yet, so the first construction starts the interval and later
        // ones keep it.
        if (preferences.getLong("INTERSTITIAL_TIME_STAMP", 0) == 0) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong("INTERSTITIAL_TIME_STAMP", System.currentTimeMillis());
            edit.apply();
        }

        if (this.interstitial == null) {
            if (isIntervalElapsed(this.context)) {
                interstitial = new b.e.b.b.a.j_2(this.context);
                interstitial.a(this.adUnitId);
                interstitial.a(this.adListener);
                // The request is built now, so it reflects consent and birthday as they are at
                // construction.
                interstitial.a(this.adConfig.buildAdRequest());
            }
        }
    }

    /**
     * For example, intervalDays 3 converts to 259,200,000 ms, so this is true once the current
     * time is strictly past the stored timestamp plus that amount.
     */
    public final boolean isIntervalElapsed(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        //timestamp when first showed up
        long timestamp = preferences.getLong("INTERSTITIAL_TIME_STAMP", 0);

        long time = TimeUnit.MILLISECONDS.convert(intervalDays, TimeUnit.DAYS);

        return System.currentTimeMillis() > timestamp + time;
    }
}
