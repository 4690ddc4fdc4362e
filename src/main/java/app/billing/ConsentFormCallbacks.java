package app.billing;

import app.ads.consent.form.ConsentListener;

import com.ralbelix.extras.revenue.GoogleRevenue;

/**
 * Callbacks of the consent form, forwarded to the listeners of the revenue object.
 */
public class ConsentFormCallbacks extends ConsentListener {

    public final GoogleRevenue revenue;

    public ConsentFormCallbacks(GoogleRevenue revenue) {
        this.revenue = revenue;
    }

    @Override
    public void onNonPersonalised() {
        // Consent form was shown and you are allowed to request non-personalized ads.
        for (BillingListener listener : revenue.listeners) {
            listener.onConsentNonPersonalised();
        }
    }

    /**
     * Listeners are told before the purchase is set.
     */
    @Override
    public void onPaid() {
        // User opted to pay.
        for (BillingListener listener : revenue.listeners) {
            listener.onConsentPaid();
        }

        // lastPurchase is filled only by the in-app details query in PurchaseListener, so it holds
        // whatever that query last returned.
        revenue.setPurchase(revenue.lastPurchase);
    }

    @Override
    public void onPersonalised() {
        //consent form was shown and you are allowed to request personalized ads.
        for (BillingListener listener : revenue.listeners) {
            listener.onConsentPersonalised();
        }
    }
}
