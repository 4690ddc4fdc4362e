/*
 * Turns each premiumData emission into the fragment's list of offer cards, in the order purchase,
 * subscription, reward, and skips any SKU that is null. It then replaces the adapter's items and
 * redraws the whole list.
 */
package app.billing

import app.adapter.ViewTyped
import app.billing.AdCloseFragment.Type

import io.reactivex.functions.Consumer

class PremiumDetailsConsumer<T>(
    private val adapter: AdCloseFragment.PremiumAdapter,
    private val fragment: AdCloseFragment
) : Consumer<T> {
    override fun accept(item: T) {
        // Any emission that is not PremiumData throws ClassCastException here.
        item as PremiumData
        val items = ArrayList<ViewTyped>()
        item.paymentSku?.let { data ->
            val id = AdCloseFragment.PremiumItem(Type.PURCHASE, data.bullets,
                with(fragment) { data.details.priceAmountMicros.formatPrice() },
                data.details.priceCurrencyCode)
            items.add(id)
        }
        item.subscriptionSku?.let { data ->
            val sd = AdCloseFragment.PremiumItem(Type.SUBSCRIPTION, data.bullets,
                with(fragment) { data.details.priceAmountMicros.formatPrice() },
                    data.details.priceCurrencyCode)
            items.add(sd)
        }
        // The reward card has no price of its own; it takes the purchase SKU's currency code, or
        // an empty string when there is no purchase SKU.
        item.rewardSku?.let { data ->
            val id = AdCloseFragment.PremiumItem(Type.REWARD_AD, data.bullets,
                currency = item.paymentSku?.details?.priceCurrencyCode ?: "",
                    adFreePeriod = fragment.adFreePeriod)
            items.add(id)
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
