package com.ralbelix.extras.revenue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingResult;
import com.ralbelix.diabetes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleRevenueTest {

    private final List<String> events = new ArrayList<>();

    private GoogleRevenue revenue(ActivityController<AppCompatActivity> controller) {
        AppCompatActivity activity = controller.get();
        // As MainActivity sets it up, with two ad unit ids for the banner and the rewarded ad.
        PaywallSettings settings = new PaywallSettings(activity);
        settings.adViewId = R.id.adView;
        settings.publisherId = "pub-0";
        settings.bannerAdTokens = new ArrayList<>(Arrays.asList("banner-1", "banner-2"));
        settings.interstitialAdTokens = new ArrayList<>(Arrays.asList("interstitial-1"));
        settings.adUnitIds = Arrays.asList("rewarded-1", "rewarded-2");
        settings.fullScreenImage = true;
        settings.showClose = true;
        GoogleRevenue revenue = new GoogleRevenue(settings);
        revenue.listeners.add(new RevenueListener() {
            @Override public void onBillingError(int code, String message) { events.add("billing error"); }
            @Override public void onInAppPriceLoaded(PriceDetails priceDetails) { events.add("price"); }
            @Override public void onBannerAdLoaded() { events.add("banner loaded"); }
            @Override public void onBannerAdFailedToLoad() { events.add("banner failed"); }
            @Override public void onRewardedAdStateChanged() { events.add("rewarded ad done"); }
        });
        return revenue;
    }

    @Test
    public void withoutPlayBillingTheAppStaysUnpaidAndNoAdIsShown() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        GoogleRevenue revenue = revenue(controller);
        AppCompatActivity activity = controller.setup().get();
        FrameLayout adContainer = new FrameLayout(activity);
        adContainer.setId(R.id.adView);
        activity.setContentView(adContainer);

        // The billing client can't reach Play; the failed setup schedules the ads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(events.toString(), events.contains("billing error"));
        assertFalse(events.contains("price"));
        assertNull(revenue.noAdsSku);
        // Every ad unit answers "no fill": the banner tries both ids, then gives up; so does the
        // rewarded ad. No interstitial, no consent dialog (not in the EEA).
        assertTrue(events.toString(), events.contains("banner failed"));
        assertFalse(events.contains("banner loaded"));
        assertTrue(events.toString(), events.contains("rewarded ad done"));
        assertNull(revenue.rewardedAd);
        assertNull(revenue.adManager.interstitialAd);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(revenue.isReady());
    }

    @Test
    public void purchasesThatCannotBeReadCountAsNotPaid() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        GoogleRevenue revenue = revenue(controller);
        AppCompatActivity activity = controller.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.edit().putBoolean("KEY_ADS_PURCHASED", true).commit();

        // Setup reported as done while the purchases list is out of reach: an earlier purchase
        // no longer counts and ads come back on.
        new BillingSetupListener(revenue).onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(0).build());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prefs.getBoolean("KEY_ADS_PURCHASED", true));
        assertNull(revenue.noAdsSku);
        assertFalse(events.contains("price"));
    }
}
