/*
 * Loads and shows a single cached full-screen ad at app start, unless KEY_ADS_PURCHASED is set in
 * default shared preferences. The activity lifecycle callbacks keep currentActivity at the most
 * recently started or resumed activity, and loadAd and showAdIfAvailable pass it to the ad calls.
 * onStart checks the purchase flag and AdLoader.shouldShow. showAdIfAvailable then either shows
 * the cached ad or starts a new load. The show callback clears the cached ad and loads the next
 * one, so at most one ad object is held at a time.
 */
package com.ralbelix.extras.revenue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.analytics.ErrorReporter;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public k3.a_2.a_3 loadCallback;
    public Activity currentActivity;

    public k3.a_2 appOpenAd = null;
    public boolean isShowingAd = false;
    /**
     * Epoch milliseconds at which appOpenAd was stored; isAdAvailable compares it with the current
     * time.
     */
    public long loadTime = 0;

    public final void loadAd() {
        // Do not load an ad if an unused one is still available.
        if (isAdAvailable()) {
            return;
        }

        // The callback's t stores the delivered object as appOpenAd and stamps loadTime; its o
        // ignores its argument and leaves both fields unchanged.
        loadCallback =
                new k3.a_2.a_3() {
                    @Override
                    public void t(Object ad) {
                        AppOpenManager.this.appOpenAd = (k3.a_2) ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void o(i3.j_2 loadAdError) {
                    }
                };
        i3.e_2 request = new i3.e_2(new i3.e_2.a_2());
        k3.a_2.b(
                currentActivity,
                "ca-app-pub-0000000000000000/0000000000",
                request,
                loadCallback);
    }

    /** Check if ad exists and can be shown. */
    public final boolean isAdAvailable() {
        // An ad is only used within four hours after loading.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    public final void showAdIfAvailable() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(null);
        boolean adsPurchased = preferences.getBoolean("KEY_ADS_PURCHASED", false);

        if (!adsPurchased) {
            // When an ad is on screen, or none is cached and fresh, a load is requested instead
            // and AdLoader.appOpenAdShown is reset to false. loadAd returns at once if a fresh ad
            // is already cached, for example when isShowingAd is the only reason this branch was
            // taken.
            if (isShowingAd || !isAdAvailable()) {
                loadAd();
                AdLoader.appOpenAdShown = false;
                return;
            }

            // m clears appOpenAd and isShowingAd and starts the next load. u sets isShowingAd,
            // which sends any later call into the load branch above until m runs.
            androidx.fragment.app.w_2 fullScreenContentCallback =
                    new androidx.fragment.app.w_2() {
                        @Override
                        public void m() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            AppOpenManager.this.isShowingAd = false;
                            AppOpenManager.this.loadAd();
                        }

                        @Override
                        public void r(i3.a_2 adError) {}

                        @Override
                        public void u() {
                            AppOpenManager.this.isShowingAd = true;
                        }
                    };

            // The callback is attached before currentActivity is passed to the ad, so it is in
            // place for the show.
            appOpenAd.c(fullScreenContentCallback);
            appOpenAd.d(currentActivity);
            AdLoader.appOpenAdShown = true;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Any Throwable from the checks or the show is caught and passed to ErrorReporter, so
        // nothing propagates out of the lifecycle callback.
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(null);
            boolean adsPurchased = preferences.getBoolean("KEY_ADS_PURCHASED", false);
            if(!adsPurchased && AdLoader.shouldShow(3, null)){
                showAdIfAvailable();
            }

        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed record the activity, so currentActivity follows the latest one
        // to come to the front.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        // It is cleared when any activity is destroyed, not only the stored one. Until another
        // activity starts, loads and shows receive a null activity.
        currentActivity = null;
    }
}
