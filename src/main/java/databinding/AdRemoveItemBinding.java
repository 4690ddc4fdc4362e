/*
 * Holds final references to the eight views of one offer row, passed in once, so code that fills
 * price, title, button and link needs no repeated lookups; getRoot returns the row's
 * ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout ad_remove_item (one paywall offer), looked up once.
 */
public final class AdRemoveItemBinding {
    public final ConstraintLayout rootView;
    public final TextView description;
    /**
     * A plain View rather than a TextView, so only its look or visibility can change, never text.
     */
    public final View divider;
    public final TextView hint;
    public final Button button;
    public final TextView price;
    public final TextView link;
    public final TextView title;

    public AdRemoveItemBinding(ConstraintLayout rootView, TextView description, View divider, TextView hint,
                               Button button, TextView price, TextView link, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.divider = divider;
        this.hint = hint;
        this.button = button;
        this.price = price;
        this.link = link;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
