// Stand-in for Google Play Billing (com.android.billingclient:billing), whose Play store no machine
// here can reach. Setup succeeds; the products asked for are listed from a small catalogue (id,
// type, price) that BillingClient keeps; the user owns no purchase, and a purchase flow ends as
// cancelled by the user. Only code among the tests can give the user a purchase.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;
    final String type;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    SkuDetails(String sku, String type, long priceAmountMicros, String priceCurrencyCode) {
        this.sku = sku;
        this.type = type;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
