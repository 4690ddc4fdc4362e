/*
 * Immutable value holding up to three sku settings, any of which may be null. A mask constructor
 * turns chosen arguments into null, and the no-argument form nulls all three. equals and hashCode
 * both cover all three fields, so equal instances hash alike.
 */
package app.billing;

public final class PremiumData {
    public final RewardSettings rewardSku;
    public final SkuSettings paymentSku;
    public final SkuSettings subscriptionSku;

    public PremiumData(RewardSettings rewardSku, SkuSettings paymentSku, SkuSettings subscriptionSku) {
        this.rewardSku = rewardSku;
        this.paymentSku = paymentSku;
        this.subscriptionSku = subscriptionSku;
    }

    // bits of defaultsMask select the arguments that fall back to null
    public PremiumData(RewardSettings rewardSku, SkuSettings paymentSku, SkuSettings subscriptionSku, int defaultsMask) {
        // Bit 1 drops rewardSku, bit 2 paymentSku and bit 4 subscriptionSku; for example, mask 5
        // keeps only paymentSku.
        this((defaultsMask & 1) != 0 ? null : rewardSku,
                (defaultsMask & 2) != 0 ? null : paymentSku,
                (defaultsMask & 4) != 0 ? null : subscriptionSku);
    }

    public PremiumData() {
        // 7 is 1|2|4, so all three fields are null.
        this(null, null, null, 7);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PremiumData) {
                PremiumData other = (PremiumData) o;
                if (f.t.c.i_2.a(rewardSku, other.rewardSku)
                        && f.t.c.i_2.a(paymentSku, other.paymentSku)
                        && f.t.c.i_2.a(subscriptionSku, other.subscriptionSku)) {
                    return true;
                }
            }
            // Any other type, or a mismatch in any field, gives false.
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RewardSettings rewardSku = this.rewardSku;
        // The result is ((h(reward)*31)+h(payment))*31+h(subscription), with null counted as 0, so
        // an all-null instance hashes to 0.
        int result = (rewardSku != null ? rewardSku.hashCode() : 0) * 31;
        SkuSettings paymentSku = this.paymentSku;
        result = (result + (paymentSku != null ? paymentSku.hashCode() : 0)) * 31;
        SkuSettings subscriptionSku = this.subscriptionSku;
        return result + (subscriptionSku != null ? subscriptionSku.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("PremiumData(rewardSku=").append(rewardSku).append(", paymentSku=").append(paymentSku)
                .append(", subscriptionSku=").append(subscriptionSku).append(")").toString();
    }
}
