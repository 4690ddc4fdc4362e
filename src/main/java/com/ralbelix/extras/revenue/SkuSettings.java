/*
 * Value type pairing a PriceDetails with a list of bullet strings. equals compares both fields
 * with Intrinsics.areEqual, details first, and toString prints both.
 */
package com.ralbelix.extras.revenue;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SkuSettings {
    @NotNull
    public final PriceDetails details;
    @NotNull
    public final List<String> bullets;

    public SkuSettings(@NotNull PriceDetails details, @NotNull List<String> bullets) {
        this.details = details;
        this.bullets = bullets;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SkuSettings)) {
            return false;
        } else {
            SkuSettings that = (SkuSettings)other;
            if (!Intrinsics.areEqual(this.details, that.details)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.bullets, that.bullets);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31*details + bullets. For example, hashes 2 and 5 give 67,
        // while swapping them gives 157, so equal parts in swapped fields still hash differently.
        return ((this.details.hashCode() * 31) + this.bullets.hashCode());
    }

    @Override
    public final String toString() {
        return "SkuSettings(details=" + this.details + ", bullets=" + this.bullets + ")";
    }
}
