package com.ralbelix.extras.revenue;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.h0_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.ListIterator;

public class BannerAdFragment extends Fragment
{
  public static final String  TAG = BannerAdFragment.class.getSimpleName();
  public i3.g_2 bannerAd;
  public FrameLayout         container;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    ListIterator<String> msIt =
        y.getStringArrayList("KEY_AD_ID")
            .listIterator();
    this.container = new FrameLayout(container.getContext());
    loadBannerAd(msIt);
    return this.container;
  }

  @Override
  public final void P()
  {
    if(bannerAd != null) {
      bannerAd.a();
    }
    super.P();
    j1.a_2.a(x())
        .c(new Intent("ACTION_BANNER_AD_REMOVED"));
  }

  @Override
  public final void U()
  {
    super.U();
    if(bannerAd != null) {
      bannerAd.c();
    }
  }

  @Override
  public final void X()
  {
    super.X();
    if(bannerAd != null) {
      bannerAd.d();
    }
  }

  public final i3.f_2 createAdSize()
  {
    // Screen width in dp is used as the ad width.
    Display  display = v().getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float    widthPixels  = outMetrics.widthPixels;
    float    density      = outMetrics.density;

    int      adWidth      = (int) (widthPixels / density);
    i3.f_2 adSize = i3.f_2.i;
    // Screen height in dp, or -1 when it cannot be read.
    Context context = v();
    Resources resources;
    DisplayMetrics displayMetrics;
    int adHeight;
    if(context != null
        && (resources = (context.getApplicationContext() != null
            ? context.getApplicationContext() : context).getResources()) != null
        && (displayMetrics = resources.getDisplayMetrics()) != null
        && resources.getConfiguration() != null) {
      adHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
    }
    else {
      adHeight = -1;
    }

    // Calculate ad height within limits
    if(adHeight == -1) {
      adSize = i3.f_2.k;
    }
    else {
      final int adRatio = Math.round(adHeight * 0.15f);

      int       height  = 50;
      if(adWidth > 655) {
        height = Math.round(adWidth / 728.0f * 90.0f);
      }
      else if(adWidth > 632) {
        height = 81;
      }
      else if(adWidth > 526) {
        height = Math.round(adWidth / 468.0f * 60.0f);
      }
      else if(adWidth > 432) {
        height = 68;
      }
      else {
        height = Math.round(adWidth / 320.0f * 50.0f);
      }
      height = Math.min(90, height);
      height = Math.min(height, adRatio);
      height = Math.max(height, 50);

      adSize = new i3.f_2(adWidth, height);
    }
    adSize.d = true;
    return adSize;
  }

  public final void loadBannerAd(final ListIterator<String> adIds)
  {
    try {
      ni.a_2.a("Creating banner ad");
      final Context hostContext = x();
      if(S) {
        return;
      }
      if(null == hostContext) {
        return;
      }
      bannerAd = new i3.g_2(hostContext);
      bannerAd.setVisibility(View.GONE);
      bannerAd.setId(com.ralbelix.diabetes.R.id.adView);
      bannerAd.setAdSize(createAdSize());
      String adUnitID = adIds.next();
      bannerAd.setAdUnitId(adUnitID);
      ni.a_2.a("Loading banner ad with id: " + adUnitID);
      i3.c_2 bannerListener = new i3.c_2() {
        @Override
        public void e()
        {
          ni.a_2.a("Banner Ad loaded");
          bannerAd.setVisibility(View.VISIBLE);
          j1.a_2.a(hostContext)
              .c(new Intent("ACTION_BANNER_AD_LOADED"));
          Bundle bundle = new Bundle();
          bundle.putString("data_type", "banner");
          bundle.putString("result", Integer.valueOf(0).toString());
          ni.a_2.a("Track event %s, with params: %s", "ads", bundle.toString());
          FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(hostContext);
          analytics.a(bundle, "ads");
        }

        @Override
        public void f()
        {
          ni.a_2.a("Banner Ad opened");
          j1.a_2.a(hostContext)
              .c(new Intent("ACTION_BANNER_AD_CLICKED"));
          Bundle bundle = new Bundle();
          bundle.putString("data_type", "banner");
          bundle.putString("value", Integer.valueOf(0).toString());
          ni.a_2.a("Track event %s, with params: %s", "ads", bundle.toString());
          FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(hostContext);
          analytics.a(bundle, "ads");
          if(bannerAd != null) {
            h0_2 fragmentManager = w();
            androidx.fragment.app.a_2 transaction =
                new androidx.fragment.app.a_2(fragmentManager);
            transaction.h(BannerAdFragment.this);
            transaction.d();
          }
        }

        @Override
        public void b()
        {
          ni.a_2.a("Banner Ad closed");
        }

        @Override
        public void c(i3.j_2 i)
        {
          // Codes 3 and 9 mean no fill; another ad unit id may still fill.
          if((i.a == 3 || i.a == 9) && adIds.hasNext()) {
            ni.a_2.a("No fill - try to load another ad");
            bannerAd.a();
            container.removeAllViews();
            container.post(() -> loadBannerAd(adIds));
          }
          else {
            ni.a_2.a("Failed to load banner ad: " + i);
            j1.a_2.a(hostContext)
                .c(new Intent("ACTION_BANNER_AD_FAILED_TO_LOAD"));
            Bundle bundle = new Bundle();
            bundle.putString("data_type", "banner");
            bundle.putString("value", i.b);
            ni.a_2.a("Track event %s, with params: %s", "ads", bundle.toString());
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(hostContext);
            analytics.a(bundle, "ads");
          }
        }

      };
      bannerAd.setAdListener(bannerListener);
      long dob = y.getLong("KEY_DOB");
      Calendar calendar = Calendar.getInstance();
      if(dob > 0) {
        calendar.setTimeInMillis(dob);
      }
      AdRating.ContentRating rating =
          (AdRating.ContentRating) y.getSerializable("KEY_RATING");
      boolean gdprEnabled = y.getBoolean("KEY_GDPR_ENABLED");
      boolean ratingEnabled = y.getBoolean("KEY_RATING_ENABLED");
      AdSettings settings =
          new AdSettings(hostContext, rating, ratingEnabled, gdprEnabled);
      bannerAd.b(settings.createAdRequest());
      container.addView(bannerAd);
    }
    catch(NoClassDefFoundError e) {
      h0_2 fragmentManager = w();
      androidx.fragment.app.a_2 transaction =
          new androidx.fragment.app.a_2(fragmentManager);
      transaction.h(this);
      transaction.d();
    }

  }

}
