/*
 * Value type holding a list of bullet strings; equality, hash and text are all derived from that
 * list. equals uses Intrinsics.areEqual, which relies on List.equals, so two instances are equal
 * when their lists hold equal elements in the same order. hashCode calls bullets.hashCode directly
 * and relies on the @NotNull contract.
 */
package com.ralbelix.extras.revenue;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RewardSettings {
    public final List<String> bullets;

    public RewardSettings(@NotNull List<String> bullets) {
        this.bullets = bullets;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RewardSettings)) {
            return false;
        } else {
            RewardSettings that = (RewardSettings)other;
            if (!Intrinsics.areEqual(this.bullets, that.bullets)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return bullets.hashCode();
    }

    @Override
    public final String toString() {
        return "RewardSettings(bullets=" + bullets + ")";
    }
}
