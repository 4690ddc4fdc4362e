package com.ralbelix.extras.revenue;

import android.view.View;

/**
 * Binds one PremiumItem to its view holder; both are fixed when the listener is built.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final AdCloseFragment.PremiumViewHolder owner;
    public final AdCloseFragment.PremiumItem item;

    public ItemClickListener(AdCloseFragment.PremiumViewHolder owner, AdCloseFragment.PremiumItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks while the holder has no position
        if (owner.getAdapterPosition() != -1) {
            // Only the item's type is passed on, not the item itself.
            owner.getOnSelected().invoke(item.getType());
        }
    }
}
