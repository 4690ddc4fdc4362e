package com.android.billingclient.api;

/**
 * Test code only: gives the billing stand-in's user a purchase, or takes them all back.
 */
public final class TestPurchases {
    public static void own(String sku, String skuType) {
        BillingClient.OWNED.add(new Purchase(sku, skuType, "token-" + sku));
    }

    public static void clear() {
        BillingClient.OWNED.clear();
    }
}
