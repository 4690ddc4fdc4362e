/*
 * Runnable that forwards a fixed PurchaseType to the owner fragment's listener.
 * AnimationEndListener runs it after dismissing the fragment, and when the listener is null, run
 * does nothing.
 */
package com.ralbelix.extras.revenue;

public final class PurchaseRunnable implements Runnable {
    public final AdCloseFragment owner;
    public final PurchaseType type;

    public PurchaseRunnable(AdCloseFragment owner, PurchaseType type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        RevenueEventListener listener = owner.listener;
        if (listener != null) {
            owner.requireArguments().getString("KEY_SOURCE");
            listener.onRevenueEvent(type);
        }
    }
}
