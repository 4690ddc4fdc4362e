package app.billing;

/**
 * Interface for separating premium related code from other parts of the application.
 */
public interface PremiumController {

    boolean isPremium();

    void showInterstitial();

    void reloadPurchases();

    void setPurchase(b.b.a.a.j_2 purchase);

    b.b.a.a.j_2 getPurchase();

    b.b.a.a.j_2 getSubscription();

    void addListener(BillingListener listener);

    BillingConfig getSkuConfig();
}
