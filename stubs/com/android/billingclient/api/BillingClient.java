// Stand-in for Google Play Billing (com.android.billingclient:billing), whose Play store no machine
// here can reach. Setup succeeds; the products asked for are listed from a small catalogue (id,
// type, price) that BillingClient keeps; the user owns no purchase, and a purchase flow ends as
// cancelled by the user. Only code among the tests can give the user a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingClient {
    /** What the store sells: each product's id and type with its price. */
    static final List<SkuDetails> CATALOGUE = Arrays.asList(
            new SkuDetails("com.ralbelix.diabetes.no_advertisements", "inapp", 4990000L, "USD"),
            new SkuDetails("com.ralbelix.diabetes.subscription.monthly", "subs", 990000L, "USD"),
            new SkuDetails("com.ralbelix.diabetes.subscription.yearly", "subs", 7990000L, "USD"));

    /** What the user owns. Nothing here adds to it; only code among the tests does. */
    static final List<Purchase> OWNED = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(0, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : OWNED) {
            if (purchase.type.equals(skuType)) {
                purchases.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(0, ""), purchases);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (SkuDetails product : CATALOGUE) {
            if (product.type.equals(params.type) && params.skus.contains(product.sku)) {
                details.add(product);
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(0, ""), details));
    }

    /** The purchase screen opens and the user leaves it without buying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(1, "The user cancelled the purchase."), null));
        return new BillingResult(0, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = 8; // not owned
        for (Purchase purchase : OWNED) {
            if (purchase.purchaseToken.equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                code = 0;
            }
        }
        BillingResult result = new BillingResult(code, "");
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
