package com.ralbelix.extras.revenue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.h0_2;
import androidx.fragment.app.r0_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.ads.consent.ConsentInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public final class GoogleRevenue implements RevenueProvider {

    @Override
    public final boolean hasRewardBonus() {
        PaywallSettings settings = config;
        androidx.appcompat.app.g_2 activity = settings.activity;
        int days = settings.maxItems;
        long time = PreferenceManager.getDefaultSharedPreferences(activity)
                .getLong(KEY_REWARDED_ADS_BONUS, 0L);
        return System.currentTimeMillis() - time < TimeUnit.MILLISECONDS.convert(days, TimeUnit.DAYS);
    }

    public interface SkuDetailsCallback {
        void onSkuDetailsLoaded(ArrayList skus);
    }

    private static final String SKU_TEST_PURCHASED = "android.test.purchased";
    private static final String SKU_NO_ADVERTISEMENTS = "com.example.diabetes.no_advertisements";
    private static final String SKU_SUBSCRIPTION_MONTHLY = "com.example.diabetes.subscription.monthly";
    private static final String SKU_SUBSCRIPTION_YEARLY = "com.example.diabetes.subscription.yearly";

    private static final String AD_UNIT_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String AD_UNIT_BANNER = "YOUR_BANNER_AD_UNIT_ID";
    private static final String AD_UNIT_REWARDED = "YOUR_REWARDED_AD_UNIT_ID";

    private static final String ACTION_BANNER_AD_CLICKED = "ACTION_BANNER_AD_CLICKED";
    private static final String ACTION_BANNER_AD_LOADED = "ACTION_BANNER_AD_LOADED";
    private static final String ACTION_BANNER_AD_REMOVED = "ACTION_BANNER_AD_REMOVED";
    private static final String ACTION_BANNER_AD_FAILED_TO_LOAD = "ACTION_BANNER_AD_FAILED_TO_LOAD";

    private static final String KEY_REWARDED_ADS_BONUS = "KEY_REWARDED_ADS_BONUS";

    public final HashSet<RevenueListener> listeners = new HashSet<>();
    public final Handler handler;
    public final Runnable loadAdsRunnable;

    public final androidx.fragment.app.w_2 fragmentCallbacks = new androidx.fragment.app.w_2() {
        @Override
        public final void r(i3.a_2 adError) {
            Objects.toString(adError);
        }

        @Override
        public final void m() {
            for (RevenueListener listener : listeners) {
                listener.onAdDismissed();
            }
        }

        @Override
        public final void s() {
            for (RevenueListener listener : listeners) {
                listener.onAdShown();
            }
        }

        @Override
        public final void u() {
        }
    };

    public final PaywallSettings config;
    public final com.android.billingclient.api.b_2 billingClient;
    public z3.a_2 rewardedAd;

    public boolean adsLoaded;
    public SkuDetails noAdsSku;
    public SkuDetails monthlySku;
    public SkuDetails yearlySku;

    public AdLoader adManager;
    public final AdSettings adHelper;
    public ConsentConfig consentManager;

    public GoogleRevenue(PaywallSettings config) {
        handler = new Handler(Looper.getMainLooper());
        loadAdsRunnable = new Runnable() {
            @Override
            public final void run() {
                if (!hasRewardBonus()) {
                    if (config.fullScreen && adManager == null) {
                        adManager = new AdLoader(config.activity,
                                config.cancelable ? Collections.singletonList(AD_UNIT_INTERSTITIAL)
                                        : config.titles,
                                config.maxLines, adHelper, fragmentCallbacks);
                    }
                    if (adsLoaded) {
                        ni.a_2.a("Ads already loaded");
                        return;
                    }

                    if (config.fullScreen) {
                        ni.a_2.a("Loading ads");
                        if (config.activity.findViewById(config.imageRes) != null) {
                            h0_2 fragmentManager = config.activity.p0();
                            if (fragmentManager.B(config.imageRes) == null) {
                                String tag = BannerAdFragment.TAG;
                                androidx.fragment.app.p_2 bannerAd = fragmentManager.C(tag);

                                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                                if (bannerAd == null) {
                                    int containerId = config.imageRes;
                                    ArrayList<String> adIds = config.showButton
                                            ? new ArrayList<String>(Collections.singletonList(AD_UNIT_BANNER))
                                            : config.bannerAdIds;
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArrayList("KEY_AD_ID", adIds);
                                    bundle.putBoolean("KEY_GDPR_ENABLED", config.showClose);
                                    bundle.putBoolean("KEY_RATING_ENABLED", config.showProgress);
                                    androidx.fragment.app.p_2 fragment = new BannerAdFragment();
                                    fragment.m0(bundle);
                                    transaction.f(containerId, fragment, tag, 1);
                                } else {
                                    transaction.b(new r0_2.a_2(7, bannerAd));
                                }
                                // Commit immediately, allowing state loss
                                if (transaction.g) {
                                    throw new IllegalStateException("This transaction is already being added to the back stack");
                                }
                                transaction.p.y(transaction, true);
                            }
                        }
                        boolean init = billingClient.a();
                        if (config.showClose) { // show GDPR user consent
                            if (consentManager == null) {
                                consentManager = new ConsentConfig(config.activity,
                                        config.subtitle, config.buttonText, config.columns, init,
                                        new ConsentDialogListener(GoogleRevenue.this));
                            }
                            ConsentConfig consent = consentManager;
                            long consentTime = PreferenceManager.getDefaultSharedPreferences(consent.context)
                                    .getLong("CONSENT_TIME_STAMP", 0L);
                            if (System.currentTimeMillis() > TimeUnit.MILLISECONDS.convert(consent.days, TimeUnit.DAYS) + consentTime
                                    && !consent.dismissed) {
                                ni.a_2.a("Preparing consent");
                                ConsentInformation information = ConsentInformation.f(consent.context);
                                information.k(new String[]{consent.publisherId},
                                        new ConsentInfoListener(consent, information));
                            }
                        }
                    }
                    Iterator iterator = (config.showTitle
                            ? Collections.singletonList(AD_UNIT_REWARDED)
                            : config.bulletList).iterator();
                    RewardRetryListener retryListener = new RewardRetryListener(GoogleRevenue.this, iterator);
                    z3.a_2.b(config.activity, (String) iterator.next(),
                            adHelper.createAdRequest(), retryListener);
                    adsLoaded = true;
                }
            }
        };
        this.config = config;
        androidx.appcompat.app.g_2 activity;
        adHelper = new AdSettings(activity = config.activity,
                null, config.showProgress, config.showClose);

        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        n2.d_2 purchasesUpdatedListener = new n2.d_2() {
            public final void a(n2.c_2 billingResult, ArrayList purchases) {
                ni.a_2.a(billingResult.b);
                int responseCode = billingResult.a;
                if (responseCode == 0 && purchases != null) {
                    for (Purchase purchase : (ArrayList<Purchase>) purchases) {
                        ArrayList<String> skus = purchase.a();
                        // Test purchases replace the real products when enabled
                        if (skus.contains(config.showBullets ? SKU_TEST_PURCHASED : SKU_NO_ADVERTISEMENTS)) {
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
        this.billingClient = new com.android.billingclient.api.b_2(true,
                activity, purchasesUpdatedListener);

        j1.a_2 broadcastManager = j1.a_2.a(config.activity);
        broadcastManager.b(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                resetAds();
            }
        }, new IntentFilter(ACTION_BANNER_AD_CLICKED));

        broadcastManager.b(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                for (RevenueListener listener : listeners) {
                    listener.onBannerAdLoaded();
                }
            }
        }, new IntentFilter(ACTION_BANNER_AD_LOADED));

        broadcastManager.b(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                for (RevenueListener listener : listeners) {
                    listener.onBannerAdRemoved();
                }
            }
        }, new IntentFilter(ACTION_BANNER_AD_REMOVED));

        broadcastManager.b(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                for (RevenueListener listener : listeners) {
                    listener.onBannerAdFailedToLoad();
                }
            }
        }, new IntentFilter(ACTION_BANNER_AD_FAILED_TO_LOAD));

        config.activity.v.a(new androidx.lifecycle.d_2() {

            @Override
            public final void c() {
                // Connect to the Play billing service
                com.android.billingclient.api.b_2 client = GoogleRevenue.this.billingClient;
                BillingConnectionListener listener = new BillingConnectionListener(GoogleRevenue.this);
                if (client.a()) {
                    Log.isLoggable("BillingClient", 2);
                    listener.a(n2.j_2.i);
                } else if (client.a == 1) {
                    Log.isLoggable("BillingClient", 5);
                    listener.a(n2.j_2.d);
                } else if (client.a == 3) {
                    Log.isLoggable("BillingClient", 5);
                    listener.a(n2.j_2.j);
                } else {
                    client.a = 1;
                    n2.n_2 purchasesBroadcast = client.d;
                    n2.m_2 receiver = (n2.m_2) purchasesBroadcast.t;
                    Context context = (Context) purchasesBroadcast.s;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    if (!receiver.b) {
                        context.registerReceiver((n2.m_2) receiver.c.t, filter);
                        receiver.b = true;
                    }
                    Log.isLoggable("BillingClient", 2);
                    client.g = new n2.i_2(client, listener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                Intent serviceIntent = new Intent(intent);
                                serviceIntent.setComponent(component);
                                serviceIntent.putExtra("playBillingLibraryVersion", client.b);
                                if (client.e.bindService(serviceIntent, client.g, 1)) {
                                    Log.isLoggable("BillingClient", 2);
                                    return;
                                }
                                Log.isLoggable("BillingClient", 5);
                            } else {
                                Log.isLoggable("BillingClient", 5);
                            }
                        }
                    }
                    client.a = 0;
                    Log.isLoggable("BillingClient", 2);
                    listener.a(n2.j_2.c);
                }
            }

            @Override
            public final void b() {}

            @Override
            public final void onStop() {}

            @Override
            public final void onResume() {}

            @Override
            public final void onPause() {
                if (consentManager != null) {
                    consentManager.dismissed = true;
                }
            }

            @Override
            public final void onDestroy() {
                // Disconnect from the Play billing service
                com.android.billingclient.api.b_2 client = GoogleRevenue.this.billingClient;
                try {
                    client.d.a();
                    if (client.g != null) {
                        n2.i_2 connection = client.g;
                        synchronized (connection.s) {
                            connection.u = null;
                            connection.t = true;
                        }
                    }
                    if (client.g != null && client.f != null) {
                        Log.isLoggable("BillingClient", 2);
                        client.e.unbindService(client.g);
                        client.g = null;
                    }
                    client.f = null;
                    ExecutorService executor = client.s;
                    if (executor != null) {
                        executor.shutdownNow();
                        client.s = null;
                    }
                } catch (Exception e) {
                    Log.isLoggable("BillingClient", 5);
                } finally {
                    client.a = 3;
                }
            }
        });
    }

    public static void scheduleLoadAds(GoogleRevenue revenue) {
        revenue.handler.removeCallbacks(revenue.loadAdsRunnable);
        revenue.handler.postDelayed(revenue.loadAdsRunnable, 100L);
    }

    public static boolean hasPurchase(GoogleRevenue revenue, String skuType, String sku) {
        List purchases = revenue.billingClient.b(skuType).a;
        if (purchases != null) {
            for (Object purchase : purchases) {
                if (((Purchase) purchase).a().contains(sku)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static void loadSkuDetails(GoogleRevenue revenue, List<String> skuIds, String skuType,
                                      SkuDetailsCallback callback) {
        ArrayList<String> skuList = new ArrayList<>(skuIds);
        com.android.billingclient.api.b_2 client = revenue.billingClient;
        SkuDetailsResponseHandler listener = new SkuDetailsResponseHandler(revenue, callback);
        if (!client.a()) {
            listener.a(n2.j_2.j, null);
        } else if (!TextUtils.isEmpty(skuType)) {
            ArrayList skuParams = new ArrayList<>();
            for (String sku : skuList) {
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new n2.l_2(sku));
            }
            if (client.e(new n2.t_2(client, skuType, skuParams, listener), 30000L,
                    new n2.u_2(0, listener), client.c()) == null) {
                listener.a(client.a == 0 || client.a == 3 ? n2.j_2.j : n2.j_2.h, null);
            }
        } else {
            Log.isLoggable("BillingClient", 5);
            listener.a(n2.j_2.e, null);
        }
    }

    public static Price getPrice(GoogleRevenue revenue, SkuDetails details) {
        return new Price(details.b.optLong("price_amount_micros") / 1E06,
                details.b.optString("price_currency_code"));
    }

    public final void acknowledgePurchases() {
        final Purchase.a_2 inAppPurchases = billingClient.b("inapp");
        final Purchase.a_2 subscriptionPurchases = billingClient.b("subs");
        ArrayList<Purchase> purchases = new ArrayList<>();

        if (inAppPurchases.b.a == 0) {
            purchases.addAll(inAppPurchases.a);
        }
        if (subscriptionPurchases.b.a == 0) {
            purchases.addAll(subscriptionPurchases.a);
        }
        if (purchases.isEmpty()) return;

        for (Purchase purchase : purchases) {
            if (!purchase.c.optBoolean("acknowledged", true)) {
                JSONObject purchaseData = purchase.c;
                String token = purchaseData.optString("token", purchaseData.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                n2.a_2 params = new n2.a_2();
                params.a = token;
                com.android.billingclient.api.b_2 billingClient =
                        this.billingClient;
                s0.c_2 listener = new s0.c_2(4, this);
                if (!billingClient.a()) {
                    listener.a(n2.j_2.j);
                } else if (TextUtils.isEmpty(params.a)) {
                    Log.isLoggable("BillingClient", 5);
                    listener.a(n2.j_2.g);
                } else if (!billingClient.k) {
                    listener.a(n2.j_2.b);
                } else if (billingClient.e(new n2.q(billingClient, params, listener), 30000L,
                        new n2.o(0, listener), billingClient.c()) == null) {
                    listener.a(billingClient.a == 0 ||
                                    billingClient.a == 3
                                    ? n2.j_2.j
                                    : n2.j_2.h);
                }
            } else {
                purchase.a().toString();
            }
        }
    }

    public final void resetAds() {
        h0_2 fragmentManager = config.activity.p0();

        final androidx.fragment.app.p_2 bannerAd = fragmentManager
                .C(BannerAdFragment.TAG);
        if (bannerAd != null) {
            androidx.fragment.app.a_2 transaction =
                    new androidx.fragment.app.a_2(fragmentManager);
            transaction.h(bannerAd);
            transaction.d();
        }
        if (adManager != null) {
            adManager = null;
        }
        adsLoaded = false;
        for (RevenueListener listener : listeners) {
            listener.onAdsReset();
        }
    }

    public final void launchPurchaseFlow(int productType) {
        SkuDetails details;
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
        ArrayList<SkuDetails> skuDetails = new ArrayList<>();
        skuDetails.add(details);
        if (skuDetails.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (skuDetails.contains(null)) {
            throw new IllegalArgumentException("SKU cannot be null.");
        }
        if (skuDetails.size() > 1) {
            SkuDetails first = skuDetails.get(0);
            String type = first.a();
            int size = skuDetails.size();
            for (int index = 0; index < size; index++) {
                SkuDetails other = skuDetails.get(index);
                if (!type.equals("play_pass_subs") && !other.a().equals("play_pass_subs") && !type.equals(other.a())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String packageName = first.b.optString("packageName");
            int count = skuDetails.size();
            for (int index = 0; index < count; index++) {
                SkuDetails other = skuDetails.get(index);
                if (!type.equals("play_pass_subs") && !other.a().equals("play_pass_subs")
                        && !packageName.equals(other.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        com.android.billingclient.api.d_2 params = new com.android.billingclient.api.d_2();
        params.a = !skuDetails.get(0).b.optString("packageName").isEmpty();
        params.b = null;
        params.d = null;
        params.c = null;
        params.e = 0;
        params.g = new ArrayList<>(skuDetails);
        params.h = false;
        params.f = g5.b_2.w;

        com.android.billingclient.api.b_2 client = billingClient;
        Activity activity = config.activity;
        if (!client.a()) {
            client.d(n2.j_2.j);
        } else {
            ArrayList<SkuDetails> skuList = new ArrayList<>();
            skuList.addAll(params.g);
            g5.t_2 subscriptionParams = params.f;
            Iterator<SkuDetails> iterator = skuList.iterator();
            SkuDetails skuDetail = iterator.hasNext() ? iterator.next() : null;
            Iterator paramsIterator = subscriptionParams.iterator();
            com.android.billingclient.api.c_2 productParams = (com.android.billingclient.api.c_2) (paramsIterator.hasNext()
                    ? paramsIterator.next() : null);
            String sku = skuDetail.b.optString("productId");
            String skuType = skuDetail.a();
            if (skuType.equals("subs") && !client.h) {
                Log.isLoggable("BillingClient", 5);
                client.d(n2.j_2.l);
            } else if ((params.h || params.b != null || params.d != null || params.e != 0 || params.a) && !client.j) {
                Log.isLoggable("BillingClient", 5);
                client.d(n2.j_2.f);
            } else if (skuList.size() > 1 && !client.o) {
                Log.isLoggable("BillingClient", 5);
                client.d(n2.j_2.m);
            } else if (!subscriptionParams.isEmpty() && !client.p) {
                Log.isLoggable("BillingClient", 5);
                client.d(n2.j_2.o);
            } else {
                boolean alternativeBilling = client.r;
                if (alternativeBilling && !client.j) {
                    Log.isLoggable("BillingClient", 5);
                    client.d(n2.j_2.p);
                } else {
                    Future future;
                    if (client.j) {
                        boolean pendingPurchasesSupported = client.k;
                        boolean pendingPurchasesEnabled = client.q;
                        String version = client.b;
                        Bundle bundle = androidx.activity.k_2.a("playBillingLibraryVersion", version);
                        int prorationMode = params.e;
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(params.b)) {
                            bundle.putString("accountId", params.b);
                        }
                        if (!TextUtils.isEmpty(params.d)) {
                            bundle.putString("obfuscatedProfileId", params.d);
                        }
                        if (params.h) {
                            bundle.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace",
                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty(params.c)) {
                            bundle.putString("oldSkuPurchaseToken", params.c);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null);
                        }
                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        if (alternativeBilling) {
                            bundle.putBoolean("enableAlternativeBilling", true);
                        }
                        boolean hasSkuPackage;
                        if (!skuList.isEmpty()) {
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            boolean hasSerializedDocId = false;
                            for (SkuDetails item : skuList) {
                                if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(item.b.optString("skuDetailsToken"));
                                }
                                String offerIdToken = item.b.optString("offerIdToken");
                                if (offerIdToken.isEmpty()) {
                                    offerIdToken = item.b.optString("offer_id_token");
                                }
                                String offerId = item.b.optString("offer_id");
                                int offerType = item.b.optInt("offer_type");
                                String serializedDocId = item.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                hasOfferType |= offerType != 0;
                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                serializedDocIds.add(serializedDocId);
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (hasOfferIdToken) {
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocId) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            hasSkuPackage = true;
                            if (skuList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                for (int index = 1; index < skuList.size(); index++) {
                                    additionalSkus.add(skuList.get(index).b.optString("productId"));
                                    additionalSkuTypes.add(skuList.get(index).a());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            hasSkuPackage = true;
                            ArrayList<String> additionalSkus = new ArrayList<>(subscriptionParams.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(subscriptionParams.size() - 1);
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            if (subscriptionParams.size() > 0) {
                                subscriptionParams.get(0);
                                throw null;
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                            client.d(n2.j_2.n);
                            return;
                        }
                        if (!TextUtils.isEmpty(skuDetail.b.optString("packageName"))) {
                            bundle.putString("skuPackageName", skuDetail.b.optString("packageName"));
                        } else {
                            if (productParams != null) {
                                throw null;
                            }
                            hasSkuPackage = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        Intent activityIntent = activity.getIntent();
                        if (activityIntent == null) {
                            Log.isLoggable("BillingClient", 5);
                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", proxyPackage);
                            try {
                                bundle.putString("proxyPackageVersion",
                                        client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        int apiVersion;
                        if (client.p && !subscriptionParams.isEmpty()) {
                            apiVersion = 17;
                        } else if (client.n && hasSkuPackage) {
                            apiVersion = 15;
                        } else if (client.k) {
                            apiVersion = 9;
                        } else {
                            apiVersion = params.h ? 7 : 6;
                        }
                        future = client.e(new n2.p_2(client, apiVersion, sku, skuType, params, bundle), 5000L, null, client.c);
                    } else {
                        future = client.e(new n2.r_2(client, sku, skuType), 5000L, null, client.c);
                    }
                    try {
                        Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = g5.i_2.a(result, "BillingClient");
                        String debugMessage = g5.i_2.d(result, "BillingClient");
                        if (responseCode != 0) {
                            Log.isLoggable("BillingClient", 5);
                            n2.c_2 billingResult = new n2.c_2();
                            billingResult.a = responseCode;
                            billingResult.b = debugMessage;
                            client.d(billingResult);
                            return;
                        }
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
                        activity.startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        Log.isLoggable("BillingClient", 5);
                        client.d(n2.j_2.k);
                    } catch (Exception e) {
                        Log.isLoggable("BillingClient", 5);
                        client.d(n2.j_2.j);
                    }
                }
            }
        }
    }

    public final void onRewardEarned() {
        resetAds();
        PreferenceManager.getDefaultSharedPreferences(config.activity)
                .edit()
                .putLong(KEY_REWARDED_ADS_BONUS, System.currentTimeMillis())
                .apply();
        for (RevenueListener listener : listeners) {
            listener.onRewardEarned();
        }
    }

    public final void destroyAd() {
        AdLoader loader = adManager;
        if (loader != null) {
            androidx.appcompat.app.g_2 activity = config.activity;
            try {
                Context context = loader.context;
                if (AdLoader.canShow(loader.interval, context) && loader.interstitialAd != null && !AdLoader.isShowing) {
                    loader.interstitialAd.e(activity);
                    loader.interstitialAd = null;
                }
            } catch (Throwable e) {
                bb.b_2.d(e);
            }
            adManager = null;
        }
    }
}
