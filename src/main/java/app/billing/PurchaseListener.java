/*
 * Handles a billing result for GoogleRevenue. With result code 0, it notifies premium listeners,
 * then checks stored purchases for the in-app sku and the subscription sku. If either is found, it
 * persists ads-purchased, resets ads and acknowledges purchases. Otherwise it persists
 * not-purchased and queries details for both skus, caching each result on revenue and notifying
 * listeners. Any other code loads ads with false and reports the code and message to every
 * listener.
 */
package app.billing;

import android.preference.PreferenceManager;

import b.b.a.a.e_2;
import b.b.a.a.g;
import b.b.a.a.j_2;

import com.ralbelix.extras.revenue.GoogleRevenue;

import f.q.f_2;

import java.util.Collections;

/**
 * Listener for ads and subscriptions.
 */
public class PurchaseListener implements e_2 {

    public final GoogleRevenue revenue;

    public PurchaseListener(GoogleRevenue revenue) {
        this.revenue = revenue;
    }

    @Override
    public void a(g billingResult) {
        // Only code 0 takes this path; every other code goes to the error branch.
        if (billingResult.a == 0) {

            //if premium, notify UI about no ads
            if (revenue.isPremium()) {
                for (BillingListener listener : revenue.listeners) {
                    listener.onAdFreeActivated();
                }
            }

            //check if customer still has purchases and subscriptions.
            String purchaseSku = revenue.config.getSku();
            // When config.purchased is true, the subscription sku becomes the fixed string
            // "android.test.purchased" instead of config.name.
            final String skuUpgrade = revenue.config.purchased ?
                    "android.test.purchased" : revenue.config.name;

            // Either an in-app purchase of purchaseSku or a subscription to skuUpgrade is enough
            // to count as paid.
            final boolean isPurchaseElevated = GoogleRevenue.hasPurchase(revenue, "inapp", purchaseSku)
                    || GoogleRevenue.hasPurchase(revenue, "subs", skuUpgrade);
            if (isPurchaseElevated) {

                PreferenceManager.getDefaultSharedPreferences(revenue.config.activity).edit()
                        .putBoolean("KEY_ADS_PURCHASED", true).apply();

                revenue.resetAds();
                revenue.acknowledgePurchases();

            } else {
                //else re-enable ads if no longer appear as paid
                PreferenceManager.getDefaultSharedPreferences(revenue.config.activity).edit()
                        .putBoolean("KEY_ADS_PURCHASED", false).apply();

                // The predicate re-reads config.getSku() when the results arrive, instead of using
                // the captured purchaseSku.
                GoogleRevenue.querySkuDetails(revenue, Collections.singletonList(purchaseSku), "inapp",
                        buyList -> {
                            // The predicate keeps the entry whose b() equals the configured sku.
                            final j_2 buy = f_2.b(buyList,
                                    details -> details.b().equals(revenue.config.getSku()));

                            //cache local copy
                            revenue.lastPurchase = buy;

                            for (BillingListener listener : revenue.listeners) {
                                listener.onInAppSkuLoaded(buy);
                            }
                        });

                GoogleRevenue.querySkuDetails(revenue, Collections.singletonList(skuUpgrade), "subs",
                        skuList -> {
                            final j_2 sub = f_2.b(skuList,
                                    details -> details.b().equals(skuUpgrade));

                            //cache local copy
                            revenue.pendingPurchase = sub;

                            for (BillingListener listener : revenue.listeners) {
                                listener.onSubscriptionSkuLoaded(sub);
                            }
                        });
            }

        } else {
            // Ads are loaded with false before listeners hear about the error.
            GoogleRevenue.loadAds(revenue, false);

            //tell the user what just happened.
            for (BillingListener listener : revenue.listeners) {
                listener.onBillingError(billingResult.a, billingResult.b);
            }
        }
    }
}
