// Stand-in for Google Play Billing (com.android.billingclient:billing), whose Play store no machine
// here can reach. Setup succeeds; the products asked for are listed from a small catalogue (id,
// type, price) that BillingClient keeps; the user owns no purchase, and a purchase flow ends as
// cancelled by the user. Only code among the tests can give the user a purchase.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
