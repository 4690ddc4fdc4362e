/*
 * Connects Play Billing purchases, rewarded, interstitial and banner ads, and a consent prompt to
 * one activity. The constructor builds the billing client and its purchase listener, registers
 * local broadcast receivers for banner events, and ties the billing connection to the activity
 * lifecycle. Ad loading is deferred: scheduleLoadAds posts loadAdsRunnable to the main thread, and
 * the runnable loads ads only while adsLoaded is false. resetAds and onRewardEarned clear that
 * flag, so the next scheduled run loads again. A rewarded-ad timestamp in preferences makes
 * isReady true for a set number of days, and while it is true the runnable loads nothing.
 */
package com.ralbelix.extras.revenue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class GoogleRevenue implements Readiness {

    /**
     * True while the last rewarded-ad bonus is younger than subscriptionPeriod days. For example,
     * with 3 days and a reward stamped 2 days ago, 2 days < 3 days gives true. With no stamp the
     * default 0 makes the elapsed time the whole epoch, so the result is false.
     */
    @Override
    public final boolean isReady() {
        PaywallSettings settings = this.settings;
        AppCompatActivity activity = settings.activity;
        int days = settings.subscriptionPeriod;
        long time = PreferenceManager.getDefaultSharedPreferences(activity)
                .getLong(KEY_REWARDED_ADS_BONUS, 0L);
        return System.currentTimeMillis() - time < TimeUnit.MILLISECONDS.convert(days, TimeUnit.DAYS);
    }

    /**
     * Receives the loaded SKU list as a raw ArrayList, so the element type is not checked here.
     */
    public interface SkuDetailsCallback {
        void onSkuDetailsLoaded(ArrayList skus);
    }

    private static final String SKU_TEST_PURCHASED = "android.test.purchased";
    private static final String SKU_NO_ADVERTISEMENTS = "com.ralbelix.diabetes.no_advertisements";
    private static final String SKU_SUBSCRIPTION_MONTHLY = "com.ralbelix.diabetes.subscription.monthly";
    private static final String SKU_SUBSCRIPTION_YEARLY = "com.ralbelix.diabetes.subscription.yearly";

    private static final String AD_UNIT_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String AD_UNIT_BANNER = "YOUR_BANNER_AD_UNIT_ID";
    private static final String AD_UNIT_REWARDED = "YOUR_REWARDED_AD_UNIT_ID";

    private static final String ACTION_BANNER_AD_CLICKED = "ACTION_BANNER_AD_CLICKED";
    private static final String ACTION_BANNER_AD_LOADED = "ACTION_BANNER_AD_LOADED";
    private static final String ACTION_BANNER_AD_REMOVED = "ACTION_BANNER_AD_REMOVED";
    private static final String ACTION_BANNER_AD_FAILED_TO_LOAD = "ACTION_BANNER_AD_FAILED_TO_LOAD";

    private static final String KEY_REWARDED_ADS_BONUS = "KEY_REWARDED_ADS_BONUS";

    /**
     * Every ad, purchase and banner event below is fanned out to each listener in this set, and
     * one listener added twice is still called once.
     */
    public final HashSet<RevenueListener> listeners = new HashSet<>();
    /**
     * Bound to the main looper so loadAdsRunnable runs on the UI thread, where the fragment
     * transactions and ad loads it starts must run.
     */
    public final Handler handler;
    public final Runnable loadAdsRunnable;

    /**
     * Handed to each AdLoader, so full-screen shown and dismissed events reach the listeners.
     */
    public final FullScreenContentCallback fragmentCallbacks = new FullScreenContentCallback() {
        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            Objects.toString(adError);
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            for (RevenueListener listener : listeners) {
                listener.onAdDismissed();
            }
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            for (RevenueListener listener : listeners) {
                listener.onAdShown();
            }
        }

        @Override
        public final void onAdImpression() {
        }
    };

    public final PaywallSettings settings;
    public final BillingClient billingClient;
    public RewardedAd rewardedAd;

    /**
     * Guard for loadAdsRunnable. The runnable sets it as soon as it starts a rewarded load, not
     * when that load succeeds. resetAds clears it.
     */
    public boolean adsLoaded;
    /**
     * launchPurchaseFlow passes these as they are, so the matching field must hold details before
     * a purchase is launched.
     */
    public SkuDetails noAdsSku;
    public SkuDetails monthlySku;
    public SkuDetails yearlySku;

    public AdLoader adManager;
    public final AdSettings adRequestFactory;
    public ConsentConfig consentManager;

    public GoogleRevenue(PaywallSettings config) {
        handler = new Handler(Looper.getMainLooper());
        // Captures config, not this.settings, because settings and adRequestFactory are assigned
        // later in the constructor. The runnable is only posted after construction, so both are
        // set by the time it runs.
        loadAdsRunnable = new Runnable() {
            @Override
            public final void run() {
                if (!isReady()) {
                    // Builds the interstitial loader once per reset. cancelable narrows it to the
                    // single interstitial unit, otherwise the configured token list is used.
                    if (config.fullScreenImage && adManager == null) {
                        adManager = new AdLoader(config.activity,
                                config.cancelable ? Collections.singletonList(AD_UNIT_INTERSTITIAL)
                                        : config.interstitialAdTokens,
                                config.maxLines, adRequestFactory, fragmentCallbacks);
                    }
                    // Stops repeated schedules from loading twice, but only after the loader check
                    // above. That way a loader dropped by destroyAd is rebuilt even while ads
                    // count as loaded.
                    if (adsLoaded) {
                        Timber.d("Ads already loaded");
                        return;
                    }

                    if (config.fullScreenImage) {
                        Timber.d("Loading ads");
                        // The banner is placed only if the container view exists in the current
                        // layout and holds no fragment yet.
                        if (config.activity.findViewById(config.adViewId) != null) {
                            FragmentManager fragmentManager = config.activity.getSupportFragmentManager();
                            if (fragmentManager.findFragmentById(config.adViewId) == null) {
                                String tag = BannerAdFragment.TAG;
                                // A banner fragment found by tag, for example one that was
                                // detached, is reattached instead of being added a second time.
                                Fragment bannerAd = fragmentManager.findFragmentByTag(tag);

                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                if (bannerAd == null) {
                                    int containerId = config.adViewId;
                                    // showButton picks the single banner unit. Otherwise the
                                    // configured token list goes to the fragment under KEY_AD_ID.
                                    ArrayList<String> adIds = config.showButton
                                            ? new ArrayList<String>(Collections.singletonList(AD_UNIT_BANNER))
                                            : config.bannerAdTokens;
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArrayList("KEY_AD_ID", adIds);
                                    bundle.putBoolean("KEY_GDPR_ENABLED", config.showClose);
                                    bundle.putBoolean("KEY_RATING_ENABLED", config.showProgress);
                                    Fragment fragment = new BannerAdFragment();
                                    fragment.setArguments(bundle);
                                    transaction.add(containerId, fragment, tag);
                                } else {
                                    transaction.attach(bannerAd);
                                }
                                // Commit immediately, allowing state loss
                                transaction.commitNowAllowingStateLoss();
                            }
                        }
                        // The billing client's readiness at this moment is passed into
                        // ConsentConfig.
                        boolean init = billingClient.isReady();
                        if (config.showClose) { // show GDPR user consent
                            if (consentManager == null) {
                                consentManager = new ConsentConfig(config.activity,
                                        config.publisherId, config.privacyPolicyUrl, config.columns, init,
                                        new ConsentDialogListener(GoogleRevenue.this));
                            }
                            ConsentConfig consent = consentManager;
                            long consentTime = PreferenceManager.getDefaultSharedPreferences(consent.activity)
                                    .getLong("CONSENT_TIME_STAMP", 0L);
                            // Asks for a consent update once the stored stamp is older than
                            // consent.days and the prompt was not dismissed. With no stamp (0) and
                            // days = 30, the current time is far past 30 days after the epoch, so
                            // it asks on the first run.
                            if (System.currentTimeMillis() > TimeUnit.MILLISECONDS.convert(consent.days, TimeUnit.DAYS) + consentTime
                                    && !consent.dismissed) {
                                Timber.d("Preparing consent");
                                ConsentInformation information = ConsentInformation.getInstance(consent.activity);
                                information.requestConsentInfoUpdate(new String[]{consent.publisherId},
                                        new ConsentUpdateListener(consent, information));
                            }
                        }
                    }
                    // showTitle picks the single rewarded unit. Otherwise the configured list is
                    // used, which must not be empty, because next() below would throw. The same
                    // iterator goes to RewardRetryListener after the first id is taken, so the
                    // listener can move on to the remaining ids.
                    Iterator iterator = (config.showTitle
                            ? Collections.singletonList(AD_UNIT_REWARDED)
                            : config.adUnitIds).iterator();
                    RewardRetryListener retryListener = new RewardRetryListener(GoogleRevenue.this, iterator);
                    RewardedAd.load(config.activity, (String) iterator.next(),
                            adRequestFactory.create(), retryListener);
                    adsLoaded = true;
                }
            }
        };
        this.settings = config;
        AppCompatActivity activity;
        // The activity is taken here, inline, and the request settings are built before the null
        // check below, so a null activity reaches AdSettings first.
        adRequestFactory = new AdSettings(activity = config.activity,
                null, config.showProgress, config.showClose);

        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public final void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
                Timber.d(billingResult.getDebugMessage());
                int responseCode = billingResult.getResponseCode();
                // Response code 0 is OK and 1 is the user cancelling, as the billing library
                // defines them. Every other code is reported as a failure with its value.
                if (responseCode == 0 && purchases != null) {
                    for (Purchase purchase : purchases) {
                        ArrayList<String> skus = purchase.getSkus();
                        // Test purchases replace the real products when enabled
                        if (skus.contains(config.showBullets ? SKU_TEST_PURCHASED : SKU_NO_ADVERTISEMENTS)) {
                            // Both branches do the same work: they remove the banner, acknowledge
                            // every open purchase, and record the purchase for this activity. They
                            // differ only in which listener callback they send.
                            resetAds();
                            acknowledgePurchases();
                            AdPurchaseHelper.setAdsPurchased(config.activity, true);
                            for (RevenueListener listener : listeners) listener.onNoAdsPurchased();
                        } else {
                            String sku1 = config.showBullets ? SKU_TEST_PURCHASED : SKU_SUBSCRIPTION_MONTHLY;
                            String sku2 = config.showBullets ? SKU_TEST_PURCHASED : SKU_SUBSCRIPTION_YEARLY;
                            if (skus.contains(sku1) || skus.contains(sku2)) {
                                resetAds();
                                acknowledgePurchases();
                                AdPurchaseHelper.setAdsPurchased(config.activity, true);
                                for (RevenueListener listener : listeners) listener.onSubscriptionPurchased();
                            }
                        }
                    }
                } else if (responseCode == 1) {
                    for (RevenueListener listener : listeners) listener.onPurchaseCanceled();
                } else {
                    for (RevenueListener listener : listeners) listener.onPurchaseFailed(responseCode);
                }
            }
        };
        // The billing library requires enablePendingPurchases before build.
        this.billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();

        // A banner click resets ads, which drops adsLoaded, so the next scheduled run places a
        // fresh banner. The other three receivers only relay banner events to the listeners.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(config.activity);
        broadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                resetAds();
            }
        }, new IntentFilter(ACTION_BANNER_AD_CLICKED));

        broadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                for (RevenueListener listener : listeners) {
                    listener.onBannerAdLoaded();
                }
            }
        }, new IntentFilter(ACTION_BANNER_AD_LOADED));

        broadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                for (RevenueListener listener : listeners) {
                    listener.onBannerAdRemoved();
                }
            }
        }, new IntentFilter(ACTION_BANNER_AD_REMOVED));

        broadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                for (RevenueListener listener : listeners) {
                    listener.onBannerAdFailedToLoad();
                }
            }
        }, new IntentFilter(ACTION_BANNER_AD_FAILED_TO_LOAD));

        // A lifecycle observer added after creation is still sent ON_CREATE, so the billing
        // connection starts even when this object is built later in the activity's life.
        config.activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                switch (event) {
                    case ON_CREATE:
                        // Connect to the Play billing service
                        billingClient.startConnection(new BillingSetupListener(GoogleRevenue.this));
                        break;
                    // Marks the consent prompt dismissed, so the stamp check in loadAdsRunnable
                    // stops requesting updates through this manager.
                    case ON_PAUSE:
                        if (consentManager != null) {
                            consentManager.dismissed = true;
                        }
                        break;
                    case ON_DESTROY:
                        // Disconnect from the Play billing service
                        billingClient.endConnection();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Debounces loading: any pending run is removed before a new one is posted 100 ms later. Calls
     * less than 100 ms apart therefore collapse into one run.
     */
    public static void scheduleLoadAds(GoogleRevenue revenue) {
        revenue.handler.removeCallbacks(revenue.loadAdsRunnable);
        revenue.handler.postDelayed(revenue.loadAdsRunnable, 100L);
    }

    /** The purchase that BillingSetupListener and the purchase listener record. */
    public static boolean isAdsPurchased(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_ADS_PURCHASED", false);
    }

    /**
     * Uses the billing client's synchronous cached query for skuType, such as "inapp" or "subs". A
     * null list counts as no purchase.
     */
    public static boolean hasPurchase(GoogleRevenue revenue, String skuType, String sku) {
        List<Purchase> purchases = revenue.billingClient.queryPurchases(skuType).getPurchasesList();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSkus().contains(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static void loadSkuDetails(GoogleRevenue revenue, List<String> skuIds, String skuType,
                                      SkuDetailsCallback callback) {
        // Copies the ids into an ArrayList, since setSkusList takes that type. The async result
        // goes to PurchaseQueryCallback together with the caller's callback.
        ArrayList<String> skuList = new ArrayList<>(skuIds);
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();
        revenue.billingClient.querySkuDetailsAsync(params, new PurchaseQueryCallback(revenue, callback));
    }

    public static PriceDetails getPrice(GoogleRevenue revenue, SkuDetails details) {
        // Converts micros to units. For example, 4990000 / 1E06 gives 4.99 in the given currency
        // code.
        return new PriceDetails(details.getPriceAmountMicros() / 1E06,
                details.getPriceCurrencyCode());
    }

    public final void acknowledgePurchases() {
        // Both queries are synchronous. Only a list whose response code is 0 is merged in, so a
        // failed query only shrinks the set that gets acknowledged.
        final Purchase.PurchasesResult inAppPurchases = billingClient.queryPurchases("inapp");
        final Purchase.PurchasesResult subscriptionPurchases = billingClient.queryPurchases("subs");
        ArrayList<Purchase> purchases = new ArrayList<>();

        if (inAppPurchases.getResponseCode() == 0) {
            purchases.addAll(inAppPurchases.getPurchasesList());
        }
        if (subscriptionPurchases.getResponseCode() == 0) {
            purchases.addAll(subscriptionPurchases.getPurchasesList());
        }
        if (purchases.isEmpty()) return;

        for (Purchase purchase : purchases) {
            // Each unacknowledged purchase gets its own async acknowledge. Listeners hear
            // onAcknowledged once for every success, so two open purchases can produce two calls.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(params, result -> {
                    if (result.getResponseCode() == 0) {
                        for (RevenueListener listener : listeners) listener.onAcknowledged();
                    }
                });
            } else {
                purchase.getSkus().toString();
            }
        }
    }

    public final void resetAds() {
        FragmentManager fragmentManager = settings.activity.getSupportFragmentManager();

        // Uses commitAllowingStateLoss, which is asynchronous, unlike the commitNow in
        // loadAdsRunnable. The banner may therefore still be attached right after this returns.
        final Fragment bannerAd = fragmentManager.findFragmentByTag(BannerAdFragment.TAG);
        if (bannerAd != null) {
            fragmentManager.beginTransaction()
                    .remove(bannerAd)
                    .commitAllowingStateLoss();
        }
        if (adManager != null) {
            adManager = null;
        }
        // Clearing the flag and the loader lets the next scheduleLoadAds run build a fresh loader
        // and load ads again.
        adsLoaded = false;
        for (RevenueListener listener : listeners) {
            listener.onAdsReset();
        }
    }

    public final void launchPurchaseFlow(int productType) {
        SkuDetails details;
        // 1 selects no-ads and 2 selects monthly. Any other value, such as 0 or 3, falls through
        // to yearly.
        switch (productType) {
            case 1:
                details = noAdsSku;
                break;
            case 2:
                details = monthlySku;
                break;
            default:
                details = yearlySku;
                break;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details).build();
        billingClient.launchBillingFlow(settings.activity, params);
    }

    public final void onRewardEarned() {
        // Removes the banner first, then stamps the reward time. From then on isReady is true for
        // subscriptionPeriod days, and loadAdsRunnable loads nothing.
        resetAds();
        PreferenceManager.getDefaultSharedPreferences(settings.activity)
                .edit()
                .putLong(KEY_REWARDED_ADS_BONUS, System.currentTimeMillis())
                .apply();
        for (RevenueListener listener : listeners) {
            listener.onRewardEarned();
        }
    }

    /**
     * A page of the main screen was selected: ads that were used up or dropped load again, unless
     * they were bought off.
     */
    public final void onPageChanged() {
        // Checks the stored purchase flag before scheduling. Once the flag is set, page changes
        // never trigger a load.
        if (!isAdsPurchased(settings.activity)) {
            scheduleLoadAds(this);
        }
    }

    public final void destroyAd() {
        AdLoader loader = adManager;
        if (loader != null) {
            AppCompatActivity activity = settings.activity;
            try {
                Context context = loader.context;
                // The interstitial is shown only when the loader's interval allows it, an ad is
                // loaded, and no other full-screen ad is showing.
                if (AdLoader.canShow(loader.interval, context) && loader.interstitialAd != null && !AdLoader.isShowing) {
                    loader.interstitialAd.show(activity);
                    // Cleared after show so the same ad object is not shown a second time.
                    loader.interstitialAd = null;
                }
            } catch (Throwable e) {
                // Any failure while showing is only logged, so the loader below is still dropped.
                Timber.e(e);
            }
            // The loader is dropped whether or not an ad was shown. The next loadAdsRunnable run
            // rebuilds it when full-screen images are enabled.
            adManager = null;
        }
    }
}
