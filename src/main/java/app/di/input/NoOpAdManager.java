/*
 * Implements PremiumController with no behaviour. getPurchase, getSubscription and getSkuConfig
 * return null and isPremium reports false. The listener, purchase-setting, reload and interstitial
 * calls do nothing, so callers must accept null from the three getters.
 */
package app.di.input;

import app.billing.BillingConfig;
import app.billing.BillingListener;
import app.billing.PremiumController;

public final class NoOpAdManager implements PremiumController {
    @Override
    public b.b.a.a.j_2 getPurchase() {
        return null;
    }

    @Override
    public void addListener(BillingListener listener) {

    }

    @Override
    public void setPurchase(b.b.a.a.j_2 purchase) {

    }

    @Override
    public BillingConfig getSkuConfig() {
        return null;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public void reloadPurchases() {

    }

    @Override
    public b.b.a.a.j_2 getSubscription() {
        return null;
    }

    @Override
    public void showInterstitial() {

    }
}
