/*
 * Hosts an adaptive banner ad in a FrameLayout it creates, trying ad unit ids from the "KEY_AD_ID"
 * argument list in order until one fills. onCreateView builds the container and calls
 * loadBannerAd. The listener set there retries with the next id on no fill, reveals the banner on
 * load, and removes the fragment when the ad is opened. Load, open, final failure and removal are
 * each announced as local broadcasts, and the first three are also logged to Firebase Analytics as
 * "ads" events. The AdView follows the fragment's pause, resume and destroy.
 */
package com.ralbelix.extras.revenue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.ListIterator;

import timber.log.Timber;

public class BannerAdFragment extends Fragment
{
  public static final String  TAG = BannerAdFragment.class.getSimpleName();
  /**
   * Replaced on every retry; null until a load attempt gets past the removal and context checks.
   */
  public AdView bannerAd;
  public FrameLayout         container;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    // One iterator is shared by every retry, so each no-fill consumes one id; an empty list makes
    // the first next() in loadBannerAd throw NoSuchElementException.
    ListIterator<String> msIt =
        requireArguments().getStringArrayList("KEY_AD_ID")
            .listIterator();
    // Created before loadBannerAd because that method adds the AdView here and its listener posts
    // retries through this view.
    this.container = new FrameLayout(container.getContext());
    loadBannerAd(msIt);
    return this.container;
  }

  @Override
  public final void onDestroy()
  {
    if(bannerAd != null) {
      bannerAd.destroy();
    }
    super.onDestroy();
    LocalBroadcastManager.getInstance(getContext())
        .sendBroadcast(new Intent("ACTION_BANNER_AD_REMOVED"));
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    if(bannerAd != null) {
      bannerAd.pause();
    }
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    if(bannerAd != null) {
      bannerAd.resume();
    }
  }

  public final AdSize createAdSize()
  {
    // Screen width in dp is used as the ad width.
    Display  display = getActivity().getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    // Example: widthPixels 1080 at density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp.
    float    widthPixels  = outMetrics.widthPixels;
    float    density      = outMetrics.density;

    int      adWidth      = (int) (widthPixels / density);
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
  }

  public final void loadBannerAd(final ListIterator<String> adIds)
  {
    try {
      Timber.d("Creating banner ad");
      final Context hostContext = getContext();
      // A fragment that is being removed, for example after onAdOpened, or that has no context
      // gets no new AdView, so a retry posted earlier stops here.
      if(isRemoving()) {
        return;
      }
      if(null == hostContext) {
        return;
      }
      bannerAd = new AdView(hostContext);
      // Kept GONE so the empty slot takes no layout space until onAdLoaded shows it.
      bannerAd.setVisibility(View.GONE);
      bannerAd.setId(com.ralbelix.diabetes.R.id.adView);
      bannerAd.setAdSize(createAdSize());
      // Takes the next unused id from the shared iterator.
      String adUnitID = adIds.next();
      bannerAd.setAdUnitId(adUnitID);
      Timber.d("Loading banner ad with id: " + adUnitID);
      AdListener bannerListener = new AdListener() {
        @Override
        public void onAdLoaded()
        {
          Timber.d("Banner Ad loaded");
          bannerAd.setVisibility(View.VISIBLE);
          LocalBroadcastManager.getInstance(hostContext)
              .sendBroadcast(new Intent("ACTION_BANNER_AD_LOADED"));
          Bundle bundle = new Bundle();
          bundle.putString("data_type", "banner");
          bundle.putString("result", Integer.valueOf(0).toString());
          Timber.d("Track event %s, with params: %s", "ads", bundle.toString());
          FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(hostContext);
          analytics.logEvent("ads", bundle);
        }

        @Override
        public void onAdOpened()
        {
          Timber.d("Banner Ad opened");
          LocalBroadcastManager.getInstance(hostContext)
              .sendBroadcast(new Intent("ACTION_BANNER_AD_CLICKED"));
          Bundle bundle = new Bundle();
          bundle.putString("data_type", "banner");
          bundle.putString("value", Integer.valueOf(0).toString());
          Timber.d("Track event %s, with params: %s", "ads", bundle.toString());
          FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(hostContext);
          analytics.logEvent("ads", bundle);
          if(bannerAd != null) {
            // Removal uses commitAllowingStateLoss so it can run even after state is saved, and it
            // leads to onDestroy, which sends "ACTION_BANNER_AD_REMOVED".
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                .remove(BannerAdFragment.this)
                .commitAllowingStateLoss();
          }
        }

        @Override
        public void onAdClosed()
        {
          Timber.d("Banner Ad closed");
        }

        @Override
        public void onAdFailedToLoad(LoadAdError i)
        {
          // Codes 3 and 9 mean no fill; another ad unit id may still fill.
          if((i.getCode() == 3 || i.getCode() == 9) && adIds.hasNext()) {
            Timber.d("No fill - try to load another ad");
            // The failed AdView is destroyed and the container emptied before the retry, and the
            // retry is posted so it runs after this callback returns. Example: with ids [A, B], a
            // no-fill on A loads B, and a no-fill on B finds no next id and takes the failure
            // branch.
            bannerAd.destroy();
            container.removeAllViews();
            container.post(() -> loadBannerAd(adIds));
          }
          else {
            Timber.d("Failed to load banner ad: " + i);
            LocalBroadcastManager.getInstance(hostContext)
                .sendBroadcast(new Intent("ACTION_BANNER_AD_FAILED_TO_LOAD"));
            Bundle bundle = new Bundle();
            bundle.putString("data_type", "banner");
            bundle.putString("value", i.getMessage());
            Timber.d("Track event %s, with params: %s", "ads", bundle.toString());
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(hostContext);
            analytics.logEvent("ads", bundle);
          }
        }

      };
      bannerAd.setAdListener(bannerListener);
      Bundle arguments = requireArguments();
      long dob = arguments.getLong("KEY_DOB");
      Calendar calendar = Calendar.getInstance();
      if(dob > 0) {
        calendar.setTimeInMillis(dob);
      }
      // getSerializable returns null when "KEY_RATING" was never set, so rating can be null here.
      PaywallSettings.ContentRating rating =
          (PaywallSettings.ContentRating) arguments.getSerializable("KEY_RATING");
      boolean gdprEnabled = arguments.getBoolean("KEY_GDPR_ENABLED");
      boolean ratingEnabled = arguments.getBoolean("KEY_RATING_ENABLED");
      AdSettings settings =
          new AdSettings(hostContext, rating, ratingEnabled, gdprEnabled);
      bannerAd.loadAd(settings.create());
      // Added after loadAd has started; the view stays GONE until onAdLoaded.
      container.addView(bannerAd);
    }
    catch(NoClassDefFoundError e) {
      // If the ads library classes are missing at run time, building the AdView throws
      // NoClassDefFoundError and the fragment removes itself instead of crashing.
      FragmentManager fragmentManager = getFragmentManager();
      fragmentManager.beginTransaction()
          .remove(this)
          .commitAllowingStateLoss();
    }

  }

}
