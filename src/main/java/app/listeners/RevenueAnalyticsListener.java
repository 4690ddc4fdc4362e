package app.listeners;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.R;
import com.ralbelix.extras.revenue.PriceDetails;
import com.ralbelix.extras.revenue.RevenueListener;
import com.ralbelix.extras.revenue.RevenueSession;
import com.ralbelix.extras.revenue.RewardSettings;
import com.ralbelix.extras.revenue.SkuSettings;

import java.util.Arrays;

import app.analytics.ErrorReporter;
import logging.Logger;
import services.PlayServicesAvailability;

/**
 * Keeps the revenue session in step with billing and ad events, and sends purchase, consent and ad
 * events to Firebase Analytics.
 */
public final class RevenueAnalyticsListener extends RevenueListener {
    public final MainActivity activity;

    public RevenueAnalyticsListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceDetailsChanged(final PriceDetails priceDetails) {
        // The session is rebuilt, not changed in place. Only the first SKU is replaced; the
        // reward, second SKU and extras are carried over.
        final RevenueSession session = activity.purchaseManager.getSession();
        activity.purchaseManager.session.setValue(new RevenueSession(session.reward,
                new SkuSettings(priceDetails,
                        Arrays.asList(
                                activity.getString(R.string.revenue_bullet1),
                                activity.getString(R.string.revenue_bullet_ble)
                        ))
                , session.secondSku
                , session.extras
        ));
    }

    @Override
    public void onSubscriptionPurchased() {
        final Bundle bundle = new Bundle();
        bundle.putString("data_type", "Subs");
        bundle.putString("result", "yes");
        // Every event is logged locally with its parameters before it is sent.
        Logger.log("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).a(bundle, "purchase");
    }

    @Override
    public void onInAppPurchased() {
        final Bundle bundle = new Bundle();
        bundle.putString("data_type", "InApp");
        bundle.putString("result", "yes");
        Logger.log("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).a(bundle, "purchase");
        // Clears the reserved minimum height of the ad view. The same is done when an ad loads,
        // opens or closes.
        activity.adView.setMinimumHeight(0);
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setMinimumHeight(0);
    }

    @Override
    public void onSkuPriceChanged(final PriceDetails priceDetails) {
        final RevenueSession session = activity.purchaseManager.getSession();
        // Same as onPriceDetailsChanged, but this replaces the second SKU slot and keeps the
        // first.
        activity.purchaseManager.session.setValue(new RevenueSession(session.reward,
                session.firstSku,
                new SkuSettings(priceDetails,
                        Arrays.asList(
                                activity.getString(R.string.revenue_bullet1),
                                activity.getString(R.string.revenue_bullet_ble)
                        ))
                , session.extras));
    }

    @Override
    public void onRewardBullets() {
        final RevenueSession session = activity.purchaseManager.getSession();
        // Replaces only the reward settings. It uses the same two bullet strings as the SKU
        // settings.
        activity.purchaseManager.session.setValue(new RevenueSession(new RewardSettings(Arrays.asList(
                activity.getString(R.string.revenue_bullet1),
                activity.getString(R.string.revenue_bullet_ble)))
                , session.firstSku
                , session.secondSku
                , session.extras));
    }

    @Override
    public void onPurchaseDeclined() {
        final Bundle bundle = androidx.activity.k_2.a("result", "no");
        Logger.log("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).a(bundle, "purchase");
    }

    @Override
    public void onConsentDeclined() {
        final Bundle bundle = androidx.activity.k_2.a("data_type", "no");
        Logger.log("Track event %s, with params: %s", "consent", bundle.toString());
        FirebaseAnalytics.getInstance(activity).a(bundle, "consent");
    }

    @Override
    public void onConsentAccepted() {
        final Bundle bundle = androidx.activity.k_2.a("data_type", "yes");
        Logger.log("Track event %s, with params: %s", "consent", bundle.toString());
        FirebaseAnalytics.getInstance(activity).a(bundle, "consent");
    }

    @Override
    public void onConsentPurchase() {
        final Bundle bundle = androidx.activity.k_2.a("data_type", "purchase");
        Logger.log("Track event %s, with params: %s", "consent", bundle.toString());
        FirebaseAnalytics.getInstance(activity).a(bundle, "consent");
    }

    @Override
    public void onPromoCheck() {
        // The promo is shown on every check until KEY_IS_PROMO_KNOWN is true. A missing key counts
        // as false.
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("KEY_IS_PROMO_KNOWN", false)) {
            activity.showSubscriptionPromo();
        }
    }

    @Override
    public void onAdClosed() {
        activity.adView.setMinimumHeight(0);
    }

    @Override
    public void onAdOpened() {
        activity.adView.setMinimumHeight(0);
    }

    @Override
    public void onInterstitialShown() {
        final Bundle bundle = androidx.activity.k_2.a("data_type", "interstitial");
        Logger.log("Track event %s, with params: %s", "ads", bundle.toString());
        FirebaseAnalytics.getInstance(activity).a(bundle, "ads");
    }

    @Override
    public void onPurchaseFailed(final int resultCode) {
        final Bundle bundle = androidx.activity.k_2.a("result", "error");
        // The result code is stored as text in data_type. For example, code 3 is sent as "Code:
        // 3".
        bundle.putString("data_type", "Code: " + resultCode);
        bundle.putString("message", "Failed to start purchase!");
        Logger.log("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).a(bundle, "purchase");
    }

    @Override
    public void onAcknowledged() {
        final Bundle bundle = androidx.activity.k_2.a("result", "ACK");
        Logger.log("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).a(bundle, "purchase");
    }

    @Override
    public void onBillingSetupFailed(final int resultCode, final String debugMessage) {
        final Bundle bundle = androidx.activity.k_2.a("result", "error");
        bundle.putString("data_type", "Code: " + resultCode);
        bundle.putString("message", "Failed to setup billing! ");
        Logger.log("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).a(bundle, "purchase");
        // Besides the analytics event, the failure is reported with both the debug message and the
        // code.
        ErrorReporter.getInstance().report(new Exception("Failed to setup billing! " + debugMessage + ", :" + resultCode));
        final PlayServicesAvailability availability = PlayServicesAvailability.INSTANCE;
        final int status = availability.checkAvailability(activity);
        // The installer name can be null. In that case the dialog is skipped.
        final String installerPackageName = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
        // The error dialog is only offered for installs from the Play Store
        if (installerPackageName != null && installerPackageName.equalsIgnoreCase("com.android.vending")) {
            // Only statuses 1, 2, 3 and 9 get a dialog, under request code 10132. Any other status
            // shows nothing.
            if (status == 1 || status == 2 || status == 3 || status == 9) {
                availability.showErrorDialog(activity, status, 10132, null);
            }
        }
    }
}
