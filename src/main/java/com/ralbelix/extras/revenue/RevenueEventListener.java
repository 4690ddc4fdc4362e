package com.ralbelix.extras.revenue;

/**
 * Told which offer the user picked on the paywall.
 */
public interface RevenueEventListener {
    void onRevenueEvent(PurchaseType purchaseType);
}
