/*
 * Kinds of revenue event passed to RevenueEventListener.onRevenueEvent.
 */
package com.ralbelix.extras.revenue;

public enum PurchaseType {
    PURCHASE, SUBSCRIPTION, YEAR_SUBSCRIPTION, REWARD_AD;

    PurchaseType(){}
}
