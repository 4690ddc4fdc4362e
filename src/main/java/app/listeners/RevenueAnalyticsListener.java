/*
 * Receives billing and ad events from the revenue library and turns them into UI state and
 * Firebase analytics events for the main activity. Price and reward callbacks read the current
 * RevenueSession from the activity's purchaseManager and store a new session. In it one of the
 * four slots is replaced and the other three are carried over. Purchase, consent and ad callbacks
 * log a Timber debug line and a Firebase event named purchase, consent or ads, with data_type and
 * result telling the cases apart. Several ad callbacks reset the ad view's minimum height to 0.
 */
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

import app.base.fragment.ErrorReporter;
import com.google.android.gms.common.GoogleApiAvailability;
import timber.log.Timber;

public final class RevenueAnalyticsListener extends RevenueListener {
    public final MainActivity activity;

    public RevenueAnalyticsListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInAppPriceLoaded(final PriceDetails priceDetails) {
        // The session is rebuilt rather than changed in place. The in-app price goes into the
        // second slot, while the offer, subscription and extra slots are copied from the current
        // state. Both bullet texts are read from resources on every call.
        final RevenueSession session = activity.purchaseManager.getState();
        activity.purchaseManager.state.setValue(new RevenueSession(session.offerDetails,
                new SkuSettings(priceDetails,
                        Arrays.asList(
                                activity.getString(R.string.revenue_bullet1),
                                activity.getString(R.string.revenue_bullet_ble)
                        ))
                , session.subscriptionDetails
                , session.extras
        ));
    }

    @Override
    public void onSubscriptionPurchased() {
        final Bundle bundle = new Bundle();
        // Subs here and InApp in onNoAdsPurchased tell the two purchase kinds apart within the
        // same purchase event.
        bundle.putString("data_type", "Subs");
        bundle.putString("result", "yes");
        Timber.d("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).logEvent("purchase", bundle);
    }

    @Override
    public void onNoAdsPurchased() {
        final Bundle bundle = new Bundle();
        bundle.putString("data_type", "InApp");
        bundle.putString("result", "yes");
        Timber.d("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).logEvent("purchase", bundle);
        // Besides the event, the ad view's minimum height drops to 0 so the view can shrink to its
        // content.
        activity.adView.setMinimumHeight(0);
    }

    @Override
    public void onBannerAdLoaded() {
        activity.adView.setMinimumHeight(0);
    }

    @Override
    public void onMonthlyPriceLoaded(final PriceDetails priceDetails) {
        final RevenueSession session = activity.purchaseManager.getState();
        // Same as onInAppPriceLoaded, but this replaces the subscription slot and keeps the
        // one-time purchase.
        activity.purchaseManager.state.setValue(new RevenueSession(session.offerDetails,
                session.productDetails,
                new SkuSettings(priceDetails,
                        Arrays.asList(
                                activity.getString(R.string.revenue_bullet1),
                                activity.getString(R.string.revenue_bullet_ble)
                        ))
                , session.extras));
    }

    @Override
    public void onRewardedAdStateChanged() {
        final RevenueSession session = activity.purchaseManager.getState();
        // Only the first slot changes here: it becomes a RewardSettings holding the two bullet
        // texts, and no price is involved.
        activity.purchaseManager.state.setValue(new RevenueSession(new RewardSettings(Arrays.asList(
                activity.getString(R.string.revenue_bullet1),
                activity.getString(R.string.revenue_bullet_ble)))
                , session.productDetails
                , session.subscriptionDetails
                , session.extras));
    }

    @Override
    public void onPurchaseCanceled() {
        final Bundle bundle = new Bundle();
        // A cancel carries only result=no and no data_type, so the event does not say which
        // purchase kind was cancelled.
        bundle.putString("result", "no");
        Timber.d("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).logEvent("purchase", bundle);
    }

    @Override
    public void onLimitedAdsAccepted() {
        final Bundle bundle = new Bundle();
        // The three consent callbacks share the consent event and differ only by data_type. It is
        // no for limited ads, yes for full ads, and purchase when buying is chosen instead.
        bundle.putString("data_type", "no");
        Timber.d("Track event %s, with params: %s", "consent", bundle.toString());
        FirebaseAnalytics.getInstance(activity).logEvent("consent", bundle);
    }

    @Override
    public void onFullAdsAccepted() {
        final Bundle bundle = new Bundle();
        bundle.putString("data_type", "yes");
        Timber.d("Track event %s, with params: %s", "consent", bundle.toString());
        FirebaseAnalytics.getInstance(activity).logEvent("consent", bundle);
    }

    @Override
    public void onPurchaseChosen() {
        final Bundle bundle = new Bundle();
        bundle.putString("data_type", "purchase");
        Timber.d("Track event %s, with params: %s", "consent", bundle.toString());
        FirebaseAnalytics.getInstance(activity).logEvent("consent", bundle);
    }

    @Override
    public void onPromoCheck() {
        // The promo appears while KEY_IS_PROMO_KNOWN is false or absent. This listener never sets
        // the flag, so each check shows the promo again until the flag is stored.
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("KEY_IS_PROMO_KNOWN", false)) {
            activity.showSubscriptionPromo();
        }
    }

    @Override
    public void onAdDismissed() {
        activity.adView.setMinimumHeight(0);
    }

    @Override
    public void onAdOpened() {
        activity.adView.setMinimumHeight(0);
    }

    @Override
    public void onAdShown() {
        final Bundle bundle = new Bundle();
        bundle.putString("data_type", "interstitial");
        Timber.d("Track event %s, with params: %s", "ads", bundle.toString());
        FirebaseAnalytics.getInstance(activity).logEvent("ads", bundle);
    }

    @Override
    public void onPurchaseFailed(final int resultCode) {
        final Bundle bundle = new Bundle();
        bundle.putString("result", "error");
        // The code is folded into data_type as text; for example, resultCode 7 gives "Code: 7".
        // The message stays fixed.
        bundle.putString("data_type", "Code: " + resultCode);
        bundle.putString("message", "Failed to start purchase!");
        Timber.d("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).logEvent("purchase", bundle);
    }

    @Override
    public void onAcknowledged() {
        final Bundle bundle = new Bundle();
        bundle.putString("result", "ACK");
        Timber.d("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).logEvent("purchase", bundle);
    }

    @Override
    public void onBillingError(final int resultCode, final String debugMessage) {
        final Bundle bundle = new Bundle();
        bundle.putString("result", "error");
        bundle.putString("data_type", "Code: " + resultCode);
        bundle.putString("message", "Failed to setup billing! ");
        Timber.d("Track event %s, with params: %s", "purchase", bundle.toString());
        FirebaseAnalytics.getInstance(activity).logEvent("purchase", bundle);
        // The report joins the debug message and the code. For example, debugMessage "timeout"
        // with resultCode 2 gives "Failed to setup billing! timeout, :2".
        ErrorReporter.reportException(new Exception("Failed to setup billing! " + debugMessage + ", :" + resultCode));
        final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        final int status = availability.isGooglePlayServicesAvailable(activity);
        // A null installer name fails the check below without a NullPointerException.
        final String installerPackageName = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
        // The error dialog is only offered for installs from the Play Store
        if (installerPackageName != null && installerPackageName.equalsIgnoreCase("com.android.vending")) {
            // Statuses 1, 2, 3 and 9 from isGooglePlayServicesAvailable are the only ones that
            // lead to the dialog; any other status, success included, shows nothing. The dialog's
            // result returns to the activity under request code 10132.
            if (status == 1 || status == 2 || status == 3 || status == 9) {
                availability.showErrorDialogFragment(activity, status, 10132, null);
            }
        }
    }
}
