/*
 * Receives billing, consent and ad callbacks for MainActivity. Most of them send one analytics
 * event through the same two-branch call on FirebaseAnalytics: one branch when analytics.c is
 * true, otherwise one through analytics.a_4.p() with the extra argument "app". The restore,
 * purchase and premium callbacks set adContainer's minimum height to 0. The detail and reward
 * callbacks rebuild activity.premiumState, replacing one of its three SKU slots and copying the
 * other two. Billing setup failure also reports an error and may show a prompt.
 */
package app.resources;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.analytics.ErrorReporter;
import app.billing.BillingListener;
import app.billing.PremiumData;
import app.billing.RewardSettings;
import app.billing.SkuSettings;

import b.b.a.a.j_2;
import b.e.b.b.f.e_2;
import b.e.b.b.f.g;
import b.e.b.b.j.b.t6;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.R;

import java.util.Arrays;

public class PurchaseAnalyticsListener extends BillingListener {
    public final MainActivity activity;

    public PurchaseAnalyticsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInAppRestored() {
        // A restored in-app purchase sets the ad container's minimum height to 0, as the purchase
        // and premium callbacks below also do.
        activity.adContainer.setMinimumHeight(0);
    }


    @Override
    public void onInAppPurchased() {
        final MainActivity activity = this.activity;
        Bundle params = new Bundle();
        // Purchase events share the name "purchase". data_type says which product ("InApp" or
        // "Subs") and result says the outcome ("yes", "ACK", "no" or "error").
        params.putString("data_type", "InApp");
        params.putString("result", "yes");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        // Both branches log the same event name and params. Only how the call is routed differs.
        if (analytics.c) {
            analytics.b_5.a(null, "purchase", params, false, true, null);
        } else {
            t6 logger = analytics.a_4.p();
            logger.a("app", "purchase", params, false, true, logger.a_4.n.a());
        }
        activity.adContainer.setMinimumHeight(0);
    }

    @Override
    public void onPurchaseAcknowledged() {
        final MainActivity activity = this.activity;
        Bundle params = new Bundle();
        // The acknowledgement event has no data_type, only result "ACK", and leaves the ad
        // container unchanged.
        params.putString("result", "ACK");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        if (analytics.c) {
            analytics.b_5.a(null, "purchase", params, false, true, null);
        } else {
            t6 logger = analytics.a_4.p();
            logger.a("app", "purchase", params, false, true, logger.a_4.n.a());
        }
    }

    @Override
    public void onPurchaseDeclined() {
        final MainActivity activity = this.activity;
        Bundle params = new Bundle();
        params.putString("result", "no");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        if (analytics.c) {
            analytics.b_5.a(null, "purchase", params, false, true, null);
        } else {
            t6 logger = analytics.a_4.p();
            logger.a("app", "purchase", params, false, true, logger.a_4.n.a());
        }
    }

    @Override
    public void onSubscriptionRestored() {
        activity.adContainer.setMinimumHeight(0);
    }

    @Override
    public void onPremiumActive() {
        activity.adContainer.setMinimumHeight(0);
    }

    @Override
    public void onFreeVersion() {
        // The promo shows on every free-version callback until KEY_IS_PROMO_KNOWN is stored as
        // true. A missing key reads as false, so a fresh install shows it.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!sharedPreferences.getBoolean("KEY_IS_PROMO_KNOWN", false)) {
            activity.showPromo();
        }
    }

    @Override
    public void onConsentPurchase() {
        final MainActivity activity = this.activity;
        Bundle params = new Bundle();
        // Consent events use the name "consent" and record the choice in data_type: "purchase",
        // "yes" or "no". They carry no result param.
        params.putString("data_type", "purchase");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        if (analytics.c) {
            analytics.b_5.a(null, "consent", params, false, true, null);
        } else {
            t6 logger = analytics.a_4.p();
            logger.a("app", "consent", params, false, true, logger.a_4.n.a());
        }
    }

    @Override
    public void onConsentGiven() {
        final MainActivity activity = this.activity;
        Bundle params = new Bundle();
        params.putString("data_type", "yes");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        if (analytics.c) {
            analytics.b_5.a(null, "consent", params, false, true, null);
        } else {
            t6 logger = analytics.a_4.p();
            logger.a("app", "consent", params, false, true, logger.a_4.n.a());
        }
    }


    @Override
    public void onConsentDeclined() {
        final MainActivity activity = this.activity;
        Bundle params = new Bundle();
        params.putString("data_type", "no");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        if (analytics.c) {
            analytics.b_5.a(null, "consent", params, false, true, null);
        } else {
            t6 logger = analytics.a_4.p();
            logger.a("app", "consent", params, false, true, logger.a_4.n.a());
        }
    }

    @Override
    public void onInterstitialShown() {
        final MainActivity activity = this.activity;
        Bundle params = new Bundle();
        // Interstitial displays are logged under the separate event name "ads".
        params.putString("data_type", "interstitial");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        if (analytics.c) {
            analytics.b_5.a(null, "ads", params, false, true, null);
        } else {
            t6 logger = analytics.a_4.p();
            logger.a("app", "ads", params, false, true, logger.a_4.n.a());
        }
    }

    @Override
    public void onRewardAvailable() {
        final MainActivity activity = this.activity;
        // premiumState must already hold a PremiumData, because its paymentSku and subscriptionSku
        // are read to carry them over. A null value would fail here.
        PremiumData data = activity.premiumState.get();
        // The reward slot gets two bullet strings from resources. The paid-SKU detail callbacks
        // below use the same two strings.
        RewardSettings reward = new RewardSettings(
                Arrays.asList(activity.getString(R.string.revenue_bullet1), activity.getString(R.string.revenue_bullet_ble))
        );
        // The constructor order is reward, payment, subscription. Only the reward slot changes,
        // and the other two are copied from the previous value.
        activity.premiumState.set(
                new PremiumData(
                        reward,
                        data.paymentSku,
                        data.subscriptionSku)
        );
    }

    @Override
    public void onSubscriptionPurchased() {
        final MainActivity activity = this.activity;
        Bundle params = new Bundle();
        params.putString("data_type", "Subs");
        params.putString("result", "yes");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        if (analytics.c) {
            analytics.b_5.a(null, "purchase", params, false, true, null);
        } else {
            t6 logger = analytics.a_4.p();
            logger.a("app", "purchase", params, false, true, logger.a_4.n.a());
        }
    }

    @Override
    public void onPurchaseFailed(int code) {
        final MainActivity activity = this.activity;
        Bundle params = new Bundle();
        params.putString("result", "error");
        // The code is put into data_type as text, so onPurchaseFailed(7) logs data_type "Code: 7"
        // with result "error".
        params.putString("data_type", "Code: " + code);
        params.putString("message", "Failed to start purchase!");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        if (analytics.c) {
            analytics.b_5.a(null, "purchase", params, false, true, null);
        } else {
            t6 logger = analytics.a_4.p();
            logger.a("app", "purchase", params, false, true, logger.a_4.n.a());
        }
    }

    @Override
    public void onBillingSetupFailed(int code, String message) {
        final MainActivity activity = this.activity;
        Bundle params = new Bundle();
        params.putString("result", "error");
        params.putString("data_type", "Code: " + code);
        params.putString("message", "Failed to setup billing! ");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        if (analytics.c) {
            analytics.b_5.a(null, "purchase", params, false, true, null);
        } else {
            t6 logger = analytics.a_4.p();
            logger.a("app", "purchase", params, false, true, logger.a_4.n.a());
        }
        // The report joins message and code, so message "timeout" with code 3 gives "Failed to
        // setup billing! timeout, :3".
        ErrorReporter.report("Failed to setup billing! " + message + ", :" + code);

        e_2 googleApi = e_2.d_3;
        // The status from googleApi.b is computed on every failure but used only in the check
        // below.
        final int checkGooglePlayServices = googleApi.b(activity);
        PackageManager pm = activity.getPackageManager();
        String installer = pm.getInstallerPackageName(activity.getPackageName());
        // getInstallerPackageName can return null, for example for sideloaded installs. That null
        // is treated as not installed from "com.android.vending", compared case-insensitively.
        boolean play = installer != null && installer.equalsIgnoreCase("com.android.vending");
        // Both conditions must hold before googleApi.a is called with request code 10132.
        if (play && g.isUserRecoverableError(checkGooglePlayServices)) {
            googleApi.a(activity, checkGooglePlayServices, 10132, null);
        }
    }

    @Override
    public void onInAppDetails(j_2 skuDetails) {
        final MainActivity activity = this.activity;
        PremiumData data = activity.premiumState.get();
        SkuSettings desc = new SkuSettings(skuDetails,
                Arrays.asList(activity.getString(R.string.revenue_bullet1), activity.getString(R.string.revenue_bullet_ble))
        );
        // The SkuSettings built from skuDetails replaces only the payment slot, the second
        // constructor argument.
        activity.premiumState.set(
                new PremiumData(
                        data.rewardSku,
                        desc,
                        data.subscriptionSku)
        );
    }

    @Override
    public void onSubscriptionDetails(j_2 skuDetails) {
        final MainActivity activity = this.activity;
        PremiumData data = activity.premiumState.get();
        SkuSettings desc = new SkuSettings(skuDetails,
                Arrays.asList(activity.getString(R.string.revenue_bullet1), activity.getString(R.string.revenue_bullet_ble))
        );
        // Subscription details replace only the third slot. The reward and payment values are
        // carried over from the current state.
        activity.premiumState.set(
                new PremiumData(
                        data.rewardSku,
                        data.paymentSku,
                        desc)
        );
    }
}
