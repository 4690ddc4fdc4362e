/*
 * Adapts a sku-details query result. On code 0 with a non-null list, it hands the list to the
 * callback and then calls loadAds with true. Any other outcome, including a null list with code 0,
 * calls loadAds with false, and the callback never runs.
 */
package app.billing;

import b.b.a.a.g;
import b.b.a.a.j_2;
import b.b.a.a.k_2;

import com.ralbelix.extras.revenue.GoogleRevenue;

import java.util.List;

public class SkuDetailsListener implements k_2 {

    public final GoogleRevenue revenue;
    public final GoogleRevenue.PurchaseListCallback callback;

    public SkuDetailsListener(GoogleRevenue revenue, GoogleRevenue.PurchaseListCallback callback) {
        this.revenue = revenue;
        this.callback = callback;
    }

    @Override
    public void a(final g billingResult,
                  final List<j_2> skuList) {
        if (billingResult.a == 0 && skuList != null) {
            callback.onResult(skuList);

            GoogleRevenue.loadAds(revenue, true);
        } else {
            GoogleRevenue.loadAds(revenue, false);
        }
    }
}
