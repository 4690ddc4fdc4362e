// Stand-in for Google Play Billing (com.android.billingclient:billing), whose Play store no machine
// here can reach. Setup succeeds; the products asked for are listed from a small catalogue (id,
// type, price) that BillingClient keeps; the user owns no purchase, and a purchase flow ends as
// cancelled by the user. Only code among the tests can give the user a purchase.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
