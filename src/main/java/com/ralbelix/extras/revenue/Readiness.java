/*
 * One-method contract: isReady reports a yes-or-no readiness state.
 */
package com.ralbelix.extras.revenue;

public interface Readiness {
    boolean isReady();
}
