package com.ralbelix.extras.revenue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AdCloseFragment owner;
    public final Runnable onEndAction;

    /**
     * Takes a PurchaseRunnable but stores it as a plain Runnable, which may be null.
     */
    public AnimationEndListener(AdCloseFragment owner, PurchaseRunnable onEndAction) {
        this.owner = owner;
        this.onEndAction = onEndAction;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // dismiss always runs first; the action runs afterwards and only if it is not null.
        owner.dismiss();
        Runnable action = onEndAction;
        if (action != null) {
            action.run();
        }
    }
}
